/*
 * Drives MainActivity end to end under Robolectric: the startup state, typing, choosing balloons,
 * styling the preview, making and sharing the image, keeping the checked balloon through
 * recreation, and opening the privacy policy. The helpers read cards straight from the recycler
 * view's children and compare the preview's centre pixel with balloon drawables decoded directly.
 * Each button click is followed by a settle, so Glide and posted work finish before the asserts.
 * Dialog, toast and started-activity checks go through Robolectric's shadows.
 */
package info.garletec.fukidashitweet

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import info.garletec.fukidashitweet.activity.MainActivity
import info.garletec.fukidashitweet.adapter.BalloonRecyclerViewAdapter
import info.garletec.fukidashitweet.helper.AdEnvironmentMode
import info.garletec.fukidashitweet.helper.SDGAdViewHelper
import info.garletec.fukidashitweet.helper.SDGImageHelper
import info.garletec.fukidashitweet.helper.SDGPreferenceHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The tests rely on all 40 cards being laid out as children, since card(position) indexes children
 * up to 39, and this tall screen gives them room.
 */
@Config(qualifiers = "w411dp-h1900dp")
class MainActivityTest : AppTestBase() {

    private val primary get() = application.getColor(R.color.colorPrimary)

    /**
     * The position equals the child index only while the cards are laid out from the first one
     * onward.
     */
    private fun MainActivity.card(position: Int) =
        binding().includeContent.recyclerView.getChildAt(position) as MaterialCardView

    private fun MainActivity.centreColour(view: ImageView): Int {
        // Waits for Glide to set the image before it samples the middle pixel.
        settle { view.drawable != null }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    private fun balloonColour(number: Int): Int {
        // Decodes the numbered balloon drawable straight from resources as ARGB_8888, so its
        // centre colour can be compared with what the preview shows.
        val bitmap = SDGImageHelper.resourceToBitmap(application, balloonId(number), gradation = android.graphics.Bitmap.Config.ARGB_8888)
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /**
     * Clicks and then settles, so dialogs and image work posted by the click have run before the
     * caller asserts.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<MaterialButton>(id).performClick()
        settle()
    }

    private fun MainActivity.dialogMessage(): String {
        // Reads the newest dialog shown, which must be an AlertDialog with a message view.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun startShowsTheMainScreen() {
        val activity = launch().get()
        val content = activity.binding().includeContent

        // Koin's context must hold the application object itself, compared by identity.
        assertTrue(GlobalContext.get().get<android.content.Context>() === application)
        assertEquals(AdEnvironmentMode.RELEASE, SDGAdViewHelper.environmentMode)
        // The flag is already false after launch, so the first start has been recorded by then.
        assertFalse(SDGPreferenceHelper.firstStartFlg)
        assertEquals(application.getString(R.string.app_name), activity.supportActionBar!!.title)
        assertEquals(View.VISIBLE, content.adView.visibility)
        assertNotNull(content.adView.lastRequest)
        // There are 40 balloons. Position 0 is checked by default, so only card 0 has the primary
        // colour.
        assertEquals(40, content.recyclerView.adapter!!.itemCount)
        assertEquals(FlexWrap.WRAP, (content.recyclerView.layoutManager as FlexboxLayoutManager).flexWrap)
        assertEquals(primary, activity.card(0).cardBackgroundColor.defaultColor)
        assertEquals(Color.WHITE, activity.card(1).cardBackgroundColor.defaultColor)
        // The last card's thumbnail must load as well, which needs that card to be laid out.
        val lastThumbnail = activity.card(39).getChildAt(0) as ImageView
        settle { lastThumbnail.drawable != null }
        assertNotNull(lastThumbnail.drawable)
        assertEquals("", content.tweetEditText.text.toString())
        // The preview shows balloon 1, which is position 0 plus one.
        assertEquals(balloonColour(1), activity.centreColour(content.balloonImageView))
        // The default picks are medium size, the normal typeface and black text.
        assertEquals(R.id.medium_radio_button, content.fontSizeRadioGroup.checkedRadioButtonId)
        assertEquals(R.id.normal_radio_button, content.fontTypeRadioGroup.checkedRadioButtonId)
        assertEquals(R.id.black_radio_button, content.fontColorRadioGroup.checkedRadioButtonId)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.to_bitmap_button).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tweet_button).visibility)
    }

    @Test
    fun typedTextReachesTheViewModelAndThePreview() {
        val activity = launch().get()
        val content = activity.binding().includeContent

        content.tweetEditText.setText("こんにちは")
        settle()

        // Typing plus one settle must be enough to reach both the view model's tweet and the
        // preview text.
        assertEquals("こんにちは", activity.binding().viewModel!!.tweet.value)
        assertEquals("こんにちは", content.tweetTextView.text.toString())
    }

    @Test
    fun pickingABalloonHighlightsItAndPreviewsIt() {
        val activity = launch().get()
        val viewModel = activity.binding().viewModel!!

        // Covers the last position, the first one and one in the middle.
        for (position in listOf(39, 0, 5)) {
            activity.card(position).performClick()
            settle()
            assertEquals(position, viewModel.checkedBalloonPosition)
            // Balloon resources are numbered from 1, so position p shows balloon p + 1. The stored
            // bytes must equal that resource's bytes.
            assertArrayEquals(SDGImageHelper.resourceToByteArray(activity, balloonId(position + 1)), viewModel.balloon.value)
            // After each click, exactly one of the 40 cards is not white.
            assertEquals(39, (0 until 40).count { activity.card(it).cardBackgroundColor.defaultColor == Color.WHITE })
            assertEquals(primary, activity.card(position).cardBackgroundColor.defaultColor)
        }
        // The last pick was position 5, so the preview shows balloon 6.
        assertEquals(balloonColour(6), activity.centreColour(activity.binding().includeContent.balloonImageView))

        val recyclerView = activity.binding().includeContent.recyclerView
        val adapter = recyclerView.adapter as BalloonRecyclerViewAdapter
        // Binding card 5's holder as position 6 turns it white while position 5 is checked. This
        // shows the highlight comes from comparing the bound position with the checked one, not
        // from the view itself.
        adapter.bindViewHolder(recyclerView.getChildViewHolder(activity.card(5)) as BalloonRecyclerViewAdapter.ViewHolder, 6)
        assertEquals(Color.WHITE, activity.card(5).cardBackgroundColor.defaultColor)
    }

    /**
     * For example, 6 becomes balloon_06. getIdentifier gives 0 for a name with no drawable.
     */
    private fun balloonId(number: Int) =
        application.resources.getIdentifier("balloon_%02d".format(number), "drawable", application.packageName)

    @Test
    fun restoringAPositionPastTheLastBalloonFails() {
        // Positions run from 0 to 39, so 40 is one past the end and create must throw with this
        // message.
        val state = Bundle().apply { putInt("MainActivity.checkedBalloonPosition", 40) }
        val error = runCatching { Robolectric.buildActivity(MainActivity::class.java).create(state) }.exceptionOrNull()
        assertEquals("不正なフキダシが指定されました。", error!!.message)
    }

    @Test
    fun radiosStyleThePreviewText() {
        val activity = launch().get()
        val content = activity.binding().includeContent
        val text = content.tweetTextView

        val sizes = mapOf(R.id.very_small_radio_button to 10f, R.id.small_radio_button to 14f, R.id.medium_radio_button to 18f,
            R.id.big_radio_button to 24f, R.id.very_big_radio_button to 32f, R.id.huge_radio_button to 40f)
        for ((id, sp) in sizes) {
            content.fontSizeRadioGroup.check(id)
            // textSize is in px, so the expected value is the size in sp times scaledDensity,
            // within 0.01.
            assertEquals(sp * activity.resources.displayMetrics.scaledDensity, text.textSize, 0.01f)
        }
        content.fontTypeRadioGroup.check(R.id.bold_radio_button)
        assertTrue(text.typeface.isBold)
        content.fontTypeRadioGroup.check(R.id.normal_radio_button)
        assertFalse(text.typeface.isBold)
        val colours = mapOf(R.id.red_radio_button to Color.RED, R.id.green_radio_button to Color.GREEN,
            R.id.blue_radio_button to Color.BLUE, R.id.gray_radio_button to Color.GRAY, R.id.black_radio_button to Color.BLACK)
        for ((id, colour) in colours) {
            content.fontColorRadioGroup.check(id)
            assertEquals(colour, text.currentTextColor)
        }
    }

    @Test
    fun createImageNeedsTextThenDrawsItOnTheBalloon() {
        val activity = launch().get()
        val content = activity.binding().includeContent
        val viewModel = activity.binding().viewModel!!

        activity.click(R.id.to_bitmap_button)
        // With empty text the click only shows this dialog and leaves tweetImage null.
        assertEquals("テキストを入力してください。", activity.dialogMessage())
        assertNull(viewModel.tweetImage.value)

        content.tweetEditText.setText("あ")
        settle()
        Thread.sleep(1000)
        activity.click(R.id.to_bitmap_button)
        val image = SDGImageHelper.byteArrayToBitmap(viewModel.tweetImage.value)
        // The made image has exactly the preview view's width and height.
        assertEquals(content.balloonImageView.width, image.width)
        assertEquals(content.balloonImageView.height, image.height)
        settle { content.imageView5.drawable != null }
        assertNotNull(content.imageView5.drawable)
    }

    @Test
    fun shareNeedsAnImageThenOffersThePng() {
        val activity = launch().get()
        val content = activity.binding().includeContent

        activity.click(R.id.tweet_button)
        assertEquals("画像を作成してください。", activity.dialogMessage())
        // Without an image, the click shows a dialog and starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        content.tweetEditText.setText("あ")
        settle()
        activity.click(R.id.to_bitmap_button)
        Thread.sleep(1000)
        activity.click(R.id.tweet_button)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Twitterアプリを選択してください。", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertEquals("#" + activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT))
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The PNG is shared through a content URI whose authority is the package name plus
        // .provider. It is backed by tweet.png in the cache dir, which must not be empty.
        assertEquals(activity.packageName + ".provider", uri.authority)
        assertTrue(File(activity.cacheDir, "tweet.png").length() > 0)
        // After sharing, the focus has moved to firstTextView.
        assertTrue(content.firstTextView.isFocused)
    }

    @Test
    fun theCheckedBalloonSurvivesRecreation() {
        val controller = launch()
        controller.get().card(7).performClick()
        settle()
        val state = Bundle().also { controller.saveInstanceState(it) }
        // The position is saved under the same key that the restore test above puts in its bundle.
        assertEquals(7, state.getInt("MainActivity.checkedBalloonPosition"))

        val activity = controller.recreate().get()
        settle()

        assertEquals(7, activity.binding().viewModel!!.checkedBalloonPosition)
        // After recreation, the highlight and the preview both follow the restored position 7,
        // which is balloon 8.
        assertEquals(primary, activity.card(7).cardBackgroundColor.defaultColor)
        assertEquals(Color.WHITE, activity.card(0).cardBackgroundColor.defaultColor)
        assertEquals(balloonColour(8), activity.centreColour(activity.binding().includeContent.balloonImageView))
    }

    @Test
    fun privacyPolicyOpensTheUrlOrSaysNoAppCanAndDropsQuickRepeats() {
        val activity = launch().get()

        // No app resolves the URL yet, so a toast says so, and clickMenuItem still reports the
        // item as handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_privacy_policy))
        assertEquals("外部サイトを表示するためのアプリケーションがないため表示できません。", ShadowToast.getTextOfLatestToast())

        val view = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_policy)))
        shadowOf(activity.packageManager).addResolveInfoForIntent(view, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // The repeat right after the first click is dropped: the item is not handled and nothing
        // starts, even though an app now resolves the URL.
        assertFalse(shadowOf(activity).clickMenuItem(R.id.action_privacy_policy))
        assertNull(shadowOf(activity).nextStartedActivity)

        Thread.sleep(1000)
        // After a second has passed, the click goes through and opens the policy URL.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_privacy_policy))
        assertEquals(view.data, shadowOf(activity).nextStartedActivity.data)
    }
}

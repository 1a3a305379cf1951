/*
 * Lets the user pick one of forty speech-balloon images, type and style text, merge the two into
 * one picture and share that picture through an app chooser. onCreate loads every thumbnail, wires
 * the balloon grid, the font size, weight and colour radio groups and two buttons, then restores
 * the selected balloon when the inherited loadState is RELOAD. Tapping a thumbnail records its
 * index in MainViewModel and puts the full-size balloon into viewModel.balloon. The first button
 * renders the balloon and text views into one image held in viewModel.tweetImage, and the second
 * writes that image to a cache file and shares it. The balloon index is the only value this
 * activity puts into the saved-instance Bundle, so the thumbnail order and getPreviewBalloon's
 * mapping must stay aligned.
 */
package info.garletec.fukidashitweet.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import info.garletec.fukidashitweet.R
import info.garletec.fukidashitweet.adapter.BalloonRecyclerViewAdapter
import info.garletec.fukidashitweet.constant.LoadState
import info.garletec.fukidashitweet.databinding.ActivityMainBinding
import info.garletec.fukidashitweet.extension.setOnSingleClickListener
import info.garletec.fukidashitweet.fragment.DialogMessageFragment
import info.garletec.fukidashitweet.helper.AdEnvironmentMode
import info.garletec.fukidashitweet.helper.SDGAdViewHelper
import info.garletec.fukidashitweet.helper.SDGImageHelper
import info.garletec.fukidashitweet.viewmodel.ItemBalloonViewModel
import info.garletec.fukidashitweet.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream

class MainActivity : SDGBaseActivity() {

    companion object {
        /**
         * Both warning dialogs are shown under this one fragment tag.
         */
        private const val FRAGMENT_TAG_DIALOG_MESSAGE = "DialogMessage"

        /**
         * Prefix for the saved-state key, giving for example
         * "MainActivity.checkedBalloonPosition"; renaming the class changes the key.
         */
        private val CLASS_NAME = MainActivity::class.java.simpleName
    }

    /**
     * Assigned first in onCreate; every listener and dataRestore read it, so none may run earlier.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Resolved through Koin and kept by the ViewModel store, so tweet, tweetImage, balloon and
     * checkedBalloonPosition survive a configuration change while the views are rebuilt.
     */
    private val viewModel by viewModel<MainViewModel>()

    /**
     * Index i holds thumb_balloon_(i+1), and getPreviewBalloon maps the same index to
     * balloon_(i+1), so the two lists must keep the same order and length of forty.
     */
    private lateinit var thumbBalloons: MutableList<ByteArray>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting lifecycleOwner lets LiveData used in the layout bindings refresh the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // All forty thumbnails are decoded up front into byte arrays and handed to the adapter as
        // one list.
        thumbBalloons = mutableListOf(
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_01), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_02),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_03), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_04),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_05), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_06),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_07), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_08),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_09), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_10),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_11), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_12),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_13), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_14),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_15), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_16),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_17), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_18),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_19), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_20),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_21), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_22),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_23), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_24),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_25), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_26),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_27), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_28),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_29), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_30),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_31), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_32),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_33), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_34),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_35), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_36),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_37), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_38),
            SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_39), SDGImageHelper.resourceToByteArray(this, R.drawable.thumb_balloon_40)
        )

        // The ad is requested in every mode; the mode below only decides whether the view takes
        // space.
        SDGAdViewHelper.loadAd(binding.includeContent.adView)

        // NONE collapses the ad view with GONE, and any other mode shows it.
        when (SDGAdViewHelper.environmentMode) {
            AdEnvironmentMode.NONE -> binding.includeContent.adView.visibility = View.GONE
            else -> binding.includeContent.adView.visibility = View.VISIBLE
        }

        // Starts with index 0 marked as checked; dataRestore replaces this adapter when a saved
        // index exists.
        binding.includeContent.recyclerView.adapter = createAdapter(thumbBalloons, 0)
        // Flexbox wraps thumbnails onto as many rows as needed and spreads each row's spare width
        // around the items.
        binding.includeContent.recyclerView.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_AROUND
        }

        // Radio IDs not listed leave the text unchanged; the single-float setTextSize is in scaled
        // pixels, so 10f to 40f follow the user's font scale.
        binding.includeContent.fontSizeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.very_small_radio_button -> binding.includeContent.tweetTextView.setTextSize(10f)
                R.id.small_radio_button -> binding.includeContent.tweetTextView.setTextSize(14f)
                R.id.medium_radio_button -> binding.includeContent.tweetTextView.setTextSize(18f)
                R.id.big_radio_button -> binding.includeContent.tweetTextView.setTextSize(24f)
                R.id.very_big_radio_button -> binding.includeContent.tweetTextView.setTextSize(32f)
                R.id.huge_radio_button -> binding.includeContent.tweetTextView.setTextSize(40f)
            }
        }

        // Typeface.DEFAULT with NORMAL or BOLD switches only the weight, not the family.
        binding.includeContent.fontTypeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.normal_radio_button -> binding.includeContent.tweetTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                R.id.bold_radio_button -> binding.includeContent.tweetTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            }
        }

        // Only the text view's colour changes; the balloon image keeps its own colours.
        binding.includeContent.fontColorRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.black_radio_button -> binding.includeContent.tweetTextView.setTextColor(Color.BLACK)
                R.id.red_radio_button -> binding.includeContent.tweetTextView.setTextColor(Color.RED)
                R.id.green_radio_button -> binding.includeContent.tweetTextView.setTextColor(Color.GREEN)
                R.id.blue_radio_button -> binding.includeContent.tweetTextView.setTextColor(Color.BLUE)
                R.id.gray_radio_button -> binding.includeContent.tweetTextView.setTextColor(Color.GRAY)
            }
        }

        // Builds the shareable image from what is on screen now, so later style or text edits need
        // another press.
        findViewById<MaterialButton>(R.id.to_bitmap_button).setOnSingleClickListener {
            // An empty string shows a "Caution / please enter text" dialog and stores no image.
            if (viewModel.tweet.value == "") {
                DialogMessageFragment.getInstance("ご注意", "テキストを入力してください。", R.drawable.dialog_alert).show(supportFragmentManager, FRAGMENT_TAG_DIALOG_MESSAGE)
            } else {
                // Balloon first, then text, because overlayBitmap receives the balloon as its
                // first argument and the text bitmap second.
                val balloonBitmap = SDGImageHelper.viewToBitmap(binding.includeContent.balloonImageView)
                val tweetBitmap = SDGImageHelper.viewToBitmap(binding.includeContent.tweetTextView)

                // Stored as bytes in the ViewModel, so the built image outlives rotation and the
                // share button can check it for null.
                viewModel.tweetImage.value = SDGImageHelper.bitmapToByteArray(SDGImageHelper.overlayBitmap(balloonBitmap, tweetBitmap))
            }
        }

        // Shares the last image built by the first button.
        findViewById<MaterialButton>(R.id.tweet_button).setOnSingleClickListener {
            // Without a built image a dialog asks the user to create one first.
            if (viewModel.tweetImage.value == null) {
                DialogMessageFragment.getInstance("ご注意", "画像を作成してください。", R.drawable.dialog_alert).show(supportFragmentManager, FRAGMENT_TAG_DIALOG_MESSAGE)
            } else {
                // The !! holds because the value was just checked for null on the same thread.
                val bitmap = SDGImageHelper.byteArrayToBitmap(viewModel.tweetImage.value!!)

                // Builds the name "tweet.png" from the PNG enum name; each share overwrites the
                // same cache file.
                val file = File(cacheDir, "tweet.".plus(Bitmap.CompressFormat.PNG.name.toLowerCase()))
                // use closes the stream even if compress throws, so the file handle is released
                // before the URI is shared.
                FileOutputStream(file).use { out ->
                    // コンテントプロバイダ経由でインテントに画像添付
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                // The authority is the package name plus ".provider" and must match the provider
                // declared in the manifest, or getUriForFile throws IllegalArgumentException.
                val fileUri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
                // The chooser gets the PNG stream plus text made of "#" and the app name, so the
                // receiving app can prefill a hashtag.
                val shareCompatIntentBuilder = ShareCompat.IntentBuilder.from(this).apply {
                    setChooserTitle("Twitterアプリを選択してください。")
                    setText("#" + getString(R.string.app_name))
                    setType("image/png")
                    setStream(fileUri)
                }

                shareCompatIntentBuilder.startChooser()

                // Moves focus back to the first text view after the chooser is launched.
                binding.includeContent.firstTextView.requestFocus()
            }
        }

        // Runs last because dataRestore needs binding and thumbBalloons, which are assigned above;
        // any other load state keeps the defaults.
        when (loadState) {
            LoadState.RELOAD -> dataRestore(savedInstanceState)
            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only the balloon index is written; the ViewModel carries the other values across
        // rotation.
        outState.putInt(CLASS_NAME.plus(".checkedBalloonPosition"), viewModel.checkedBalloonPosition)
    }

    /**
     * Restores the highlighted thumbnail and the preview balloon from the Bundle, and does nothing
     * when the Bundle is null or lacks the key.
     */
    private fun dataRestore(savedInstanceState: Bundle?) {
        if (savedInstanceState?.containsKey(CLASS_NAME.plus(".checkedBalloonPosition")) == true) {
            viewModel.checkedBalloonPosition = savedInstanceState.getInt(CLASS_NAME.plus(".checkedBalloonPosition"))

            // A new adapter is created, rather than recolouring views, so the saved index is
            // highlighted when its item is bound.
            binding.includeContent.recyclerView.adapter = createAdapter(thumbBalloons, viewModel.checkedBalloonPosition)

            // The preview is decoded again from resources because only the index was saved; an
            // index outside 0 to 39 throws here.
            viewModel.balloon.value = getPreviewBalloon(viewModel.checkedBalloonPosition)
        }
    }

    // AppBar拡張
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the inflated menu visible.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    // MenuItem
    override fun onOptionsItemSelected(item: MenuItem): Boolean = menuSingleTap {
        // The menuSingleTap block's when value is returned to the framework: true for the handled
        // privacy item, otherwise the superclass result.
        when (item.itemId) {
            R.id.action_privacy_policy -> {
                // Checking resolveActivity first avoids ActivityNotFoundException when no app can
                // open the URL; a toast reports that case instead.
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(getString(R.string.url_policy))
                    when {
                        resolveActivity(packageManager) != null -> startActivity(this)
                        else -> Toast.makeText(this@MainActivity, "外部サイトを表示するためのアプリケーションがないため表示できません。", Toast.LENGTH_SHORT).show()
                    }
                }
                // Reported as handled even when only the toast was shown.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Wraps adapter creation so the initial adapter and the restored one share the same click
     * handling.
     */
    private fun createAdapter(balloons: List<ByteArray>, checkedIndex: Int): BalloonRecyclerViewAdapter {
        val adapter = BalloonRecyclerViewAdapter(this, balloons, checkedIndex)
        adapter.setOnItemClickListener(object : BalloonRecyclerViewAdapter.OnItemClickListener {
            override fun onClick(view: View, model: ItemBalloonViewModel, position: Int) {
                // Only taps whose view ID is cardView change the selection; other IDs are ignored.
                when (view.id) {
                    R.id.cardView -> {
                        // Resets every attached card to white before colouring the tapped one, so
                        // exactly one on-screen card looks selected.
                        clearCheckStatusBalloons()

                        (view as CardView).setCardBackgroundColor(resources.getColor(R.color.colorPrimary, null))

                        // Recorded before the preview update so onSaveInstanceState saves the
                        // index matching the shown balloon.
                        viewModel.checkedBalloonPosition = position

                        // For example, tapping position 4 loads balloon_05 into the preview.
                        viewModel.balloon.value = getPreviewBalloon(position)
                    }
                }
            }
        })
        return adapter
    }

    /**
     * Walks only the child views currently attached to the RecyclerView and casts each to
     * MaterialCardView, so every item root must be that type or a ClassCastException follows.
     */
    private fun clearCheckStatusBalloons() {
        for (i in 0 until binding.includeContent.recyclerView.childCount) {
            (binding.includeContent.recyclerView.getChildAt(i) as MaterialCardView).setCardBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Maps a list position to the full-size balloon with the same number plus one, decoding it
     * from resources on each call; any position outside 0 to 39 throws an Exception saying an
     * invalid balloon was given.
     */
    private fun getPreviewBalloon(position: Int): ByteArray {
        return when (position) {
            0 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_01)
            1 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_02)
            2 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_03)
            3 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_04)
            4 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_05)
            5 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_06)
            6 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_07)
            7 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_08)
            8 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_09)
            9 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_10)
            10 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_11)
            11 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_12)
            12 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_13)
            13 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_14)
            14 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_15)
            15 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_16)
            16 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_17)
            17 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_18)
            18 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_19)
            19 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_20)
            20 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_21)
            21 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_22)
            22 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_23)
            23 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_24)
            24 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_25)
            25 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_26)
            26 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_27)
            27 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_28)
            28 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_29)
            29 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_30)
            30 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_31)
            31 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_32)
            32 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_33)
            33 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_34)
            34 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_35)
            35 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_36)
            36 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_37)
            37 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_38)
            38 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_39)
            39 -> SDGImageHelper.resourceToByteArray(this, R.drawable.balloon_40)
            else -> throw Exception("不正なフキダシが指定されました。")
        }
    }
}

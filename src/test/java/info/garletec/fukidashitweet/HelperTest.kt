/*
 * Tests the helper objects: ad requests and the banner by ad environment mode, the stored
 * first-start flag, and the px/dp conversions and item sizes. The size checks run on screens whose
 * size and density are fixed by Config qualifiers.
 */
package info.garletec.fukidashitweet

import android.view.View
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import info.garletec.fukidashitweet.helper.AdEnvironmentMode
import info.garletec.fukidashitweet.helper.SDGAdViewHelper
import info.garletec.fukidashitweet.helper.SDGDisplayHelper
import info.garletec.fukidashitweet.helper.SDGPreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

class HelperTest : AppTestBase() {

    @Test
    fun adsAreRequestedByEnvironmentMode() {
        // Each mode is initialised in turn, and the last ad request of a fresh AdView is kept for
        // that mode. Mode NONE is expected to make no request at all.
        val requests = AdEnvironmentMode.values().associateWith { mode ->
            SDGAdViewHelper.init(application, mode)
            assertEquals(mode, SDGAdViewHelper.environmentMode)
            AdView(application, null).also { SDGAdViewHelper.loadAd(it) }.lastRequest
        }
        assertEquals(application.getString(R.string.ad_app_id), MobileAds.appId)
        // DEBUG registers two test devices, and RELEASE registers none.
        assertEquals(listOf("BE8AA5372F08C5354080F84284F09358", "57AFA31B220C0335F745F3DA2F825507"), requests[AdEnvironmentMode.DEBUG]!!.testDevices)
        assertEquals(emptyList<String>(), requests[AdEnvironmentMode.RELEASE]!!.testDevices)
        assertNull(requests[AdEnvironmentMode.NONE])
    }

    @Test
    fun theBannerIsHiddenOnlyWithoutAds() {
        SDGAdViewHelper.init(application, AdEnvironmentMode.NONE)
        assertEquals(View.GONE, launch().get().binding().includeContent.adView.visibility)
        SDGAdViewHelper.init(application, AdEnvironmentMode.DEBUG)
        assertEquals(View.VISIBLE, launch().get().binding().includeContent.adView.visibility)
    }

    @Test
    fun firstStartFlagDefaultsToTrueAndKeepsWhatIsSet() {
        // Removing the key brings back the default value, true.
        SDGPreferenceHelper.remove("firstStartFlg")
        assertTrue(SDGPreferenceHelper.firstStartFlg)
        SDGPreferenceHelper.firstStartFlg = false
        assertFalse(SDGPreferenceHelper.firstStartFlg)
        SDGPreferenceHelper.remove("firstStartFlg")
        assertTrue(SDGPreferenceHelper.firstStartFlg)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-xxhdpi")
    fun displaySizesConvertBetweenPxAndDp() {
        val activity = launch().get()
        // xxhdpi is 3 px per dp. So 320 x 470 dp gives 960 x 1410 px, 1000 px gives 333 dp after
        // truncation, and 10.5 dp gives 31.5 px, which is reported as 31.
        assertEquals(Pair(960, 1410), SDGDisplayHelper.getDisplaySizeAsPx(activity))
        assertEquals(Pair(320, 470), SDGDisplayHelper.getDisplaySizeAsDp(activity, activity))
        assertEquals(333, SDGDisplayHelper.pxToDp(1000, activity))
        assertEquals(31, SDGDisplayHelper.dpToPx(10.5f, activity))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    fun itemSizeTriesThreeWidthBandsThenFallsBack() {
        val activity = launch().get()
        // 320 px wide with a margin of 10: 3 columns give 93 px, 2 columns 145 px, 1 column 300 px.
        assertEquals(Pair(93, 45), SDGDisplayHelper.getItemSize(activity, 10, 90, 16, 9))
        // A minimum of 100 rules out 3 columns of 93 px, so 2 columns of 145 px are used. The
        // height 81 matches 145 * 9 / 16 = 81.56, truncated.
        assertEquals(Pair(145, 81), SDGDisplayHelper.getItemSize(activity, 10, 100, 16, 9))
        // Same width, with the ratio 16:8: 145 * 8 / 16 = 72.5, truncated to 72.
        assertEquals(Pair(145, 72), SDGDisplayHelper.getItemSize(activity, 10, 175, 16, 8))
        // With a minimum of 200, the expected width is the 200 itself, not one of the column
        // widths.
        assertEquals(Pair(200, 108), SDGDisplayHelper.getItemSize(activity, 10, 200, 16, 9))
    }
}

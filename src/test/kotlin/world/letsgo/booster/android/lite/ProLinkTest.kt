/*
 * Checks the pro link at the foot of the home screen. Its text must be one of three benefit
 * strings. Tapping it shows a tip dialog: the left button closes the dialog without starting
 * anything. The right button opens the store link, or a separate link under a zh-rCN locale. Both
 * links are registered with the shadow package manager so that an activity can be found to view
 * them.
 */
package world.letsgo.booster.android.lite

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProLinkTest : HomeTest() {

    private fun openTip(): android.app.Dialog {
        tap(R.id.layout_pro_link)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * nextStartedActivity takes the oldest started intent off the shadow, so each call checks one
     * launch; no launch gives null, which prints as "null" and fails the compare.
     */
    private fun acceptOpens(): Uri? {
        openTip().findViewById<TextView>(R.id.right_btn).performClick()
        return shadowOf(activity).nextStartedActivity?.data
    }

    @Test
    fun tipDialogRefusesOrOpensTheLinkForTheCountry() {
        startHome()
        val benefits = listOf(R.string.pro_link_no_ad, R.string.pro_link_no_limit, R.string.pro_link_no_offline)
            .map { activity.getString(it) }
        assertTrue(activity.findViewById<TextView>(R.id.tv_pro_link).text.toString() in benefits)

        val storeLink = activity.getString(R.string.STORE_LINK_PRO_FOR_MAIN_BOTTOM_BANNER)
        val cnLink = activity.getString(R.string.STORE_LINK_PRO_FOR_MAIN_BOTTOM_BANNER_CN)
        // A bare ResolveInfo for a made-up viewer package is enough for the shadow package manager
        // to answer these two exact VIEW intents.
        val viewer = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "viewer"
                name = "viewer.View"
                applicationInfo = ApplicationInfo()
            }
        }
        for (link in listOf(storeLink, cnLink)) {
            shadowOf(activity.packageManager)
                .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), viewer)
        }

        val tip = openTip()
        assertTrue(tip.isShowing)
        assertEquals(activity.getString(R.string.pro_link_dialog_title), tip.findViewById<TextView>(R.id.title).text.toString())
        tip.findViewById<TextView>(R.id.left_btn).performClick()
        assertTrue(!tip.isShowing)
        // No started activity shows the left button only closed the dialog.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        assertEquals(storeLink, acceptOpens().toString())
        // The new qualifiers change later resource lookups, so this accept opens the China link;
        // en-rUS is set back afterwards for any lookups that follow.
        RuntimeEnvironment.setQualifiers("zh-rCN")
        assertEquals(cnLink, acceptOpens().toString())
        RuntimeEnvironment.setQualifiers("en-rUS")
    }
}

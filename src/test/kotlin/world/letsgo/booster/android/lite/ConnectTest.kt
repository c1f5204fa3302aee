/*
 * Drives a connect from the home screen through the connecting dialog to a connected VPN. Along
 * the way it checks the dialog's progress text, the fade of its last step, the turning connect
 * image and the connected panel. It then disconnects, taps connect again and finishes the activity
 * while the new dialog is up. Setup, taps and teardown come from HomeTest, and idleUntil moves the
 * main looper forward while the test waits.
 */
package world.letsgo.booster.android.lite

import android.os.Looper
import android.view.View
import android.widget.TextView

import app.ui.connecting.VpnConnectingDialog

import com.vpn.logic.core.bean.VPNStatus
import com.vpn.logic.core.pages.dialogs.VPNConnectingStepText

import java.time.Duration

import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import world.letsgo.booster.android.lite.pages.home.widgets.HomeImageView

@RunWith(RobolectricTestRunner::class)
class ConnectTest : HomeTest() {

    /**
     * Gives true only if the image's rotation changed during 100 ms of looper time, so an image
     * that has stopped turning gives false.
     */
    private fun spins(image: HomeImageView): Boolean {
        val before = image.rotation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return image.rotation != before
    }

    @Test
    fun tapShowsDialogThatFollowsTheVpnToConnected() {
        startHome()
        val image = activity.findViewById<HomeImageView>(R.id.iv_home_connect)
        tap(R.id.layout_home_connect)

        val dialog = ShadowDialog.getLatestDialog() as VpnConnectingDialog
        assertTrue(dialog.isShowing)
        assertEquals(VPNStatus.CONNECTING, vpnState())
        assertTrue(spins(image))
        val progress = dialog.findViewById<TextView>(R.id.tv_vpn_connecting_progress)
        val lastStep = dialog.findViewById<VPNConnectingStepText>(R.id.vpn_connecting_step_text_4)
        // The last step starts faded at 0.3 and must reach full opacity once the connect is done.
        assertEquals(0.3f, lastStep.alpha)

        // Every pass of idleUntil adds one reading of the progress text, so seen holds the
        // percentages in the order shown; a text that is not a whole number makes toInt throw and
        // fails the test.
        val seen = mutableListOf<Int>()
        idleUntil {
            seen += progress.text.toString().toInt()
            !dialog.isShowing
        }
        assertEquals(VPNStatus.CONNECTED, vpnState())
        // The ranges leave out 30 and 99, so readings must fall strictly inside each band; the
        // last reading comes from the pass that found the dialog closed and must be 100.
        assertTrue(seen.any { it in 1..29 })
        assertTrue(seen.any { it in 31..98 })
        assertEquals(100, seen.last())
        assertEquals(1f, lastStep.alpha)
        assertTrue(!spins(image))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vpn_connected_view).visibility)
        // When stopped the status reads Connect, as HomeScreenTest checks, so any other text shows
        // the status moved on.
        assertNotEquals("Connect", activity.findViewById<TextView>(R.id.tv_home_connect_status).text.toString())

        // The screen finishing while the dialog shows: the dialog still lets go once connected.
        tap(R.id.btn_disconnect_vpn)
        idleUntil { vpnState() == VPNStatus.STOPPED }
        tap(R.id.layout_home_connect)
        val next = ShadowDialog.getLatestDialog() as VpnConnectingDialog
        activity.finish()
        idleUntil { vpnState() == VPNStatus.CONNECTED }
        // The one-second limit bounds how long the dialog may stay on the event bus after
        // CONNECTED is reached.
        idleUntil(1_000) { !EventBus.getDefault().isRegistered(next) }
    }
}

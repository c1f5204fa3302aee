/*
 * Robolectric test that drives the home screen through four failing connects: no internet, a
 * failed ad, an unserved country and a trip to the background. It then makes a background trip
 * just after CONNECTED. Along the way it checks the dialog, the VPN status and the failure events
 * posted. Failures records every non-status AppEvent type in posting order and offers a hook for
 * the CONNECTED status event.
 */
package world.letsgo.booster.android.lite

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View

import app.core.event.AppEvent
import app.core.event.AppEventType
import app.core.event.EnterBackgroundEvent
import app.ui.connecting.VpnConnectingDialog
import app.ui.connecting.VpnStatusEvent

import com.vpn.logic.core.bean.VPNStatus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import stubs.AdService

@RunWith(RobolectricTestRunner::class)
class ConnectFailsTest : HomeTest() {

    /**
     * Uses default POSTING delivery, so it runs synchronously on the posting thread; EventBus also
     * delivers AppEvent subclasses, which is how VpnStatusEvent and EnterBackgroundEvent arrive.
     */
    class Failures {
        val types = mutableListOf<AppEventType>()
        var onConnected = {}

        @Subscribe
        fun onEvent(event: AppEvent) {
            if (event.type() != AppEventType.ON_VPN_STATUS_CHANGED) {
                types += event.type()
            } else if ((event as VpnStatusEvent).status() == VPNStatus.CONNECTED) {
                onConnected()
            }
        }
    }

    private fun connect(): VpnConnectingDialog {
        tap(R.id.layout_home_connect)
        // The tap opens the dialog, which is then the latest one shown.
        return ShadowDialog.getLatestDialog() as VpnConnectingDialog
    }

    private fun errorPanelShows(dialog: VpnConnectingDialog) =
        dialog.isShowing && dialog.findViewById<View>(R.id.layout_connect_error).visibility == View.VISIBLE

    @Test
    fun failuresReachTheDialog() {
        startHome()
        val failures = Failures()
        EventBus.getDefault().register(failures)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo

        // No internet: the error panel stays; reconnect, once online, connects.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The offline path fails inside connect itself, so the STOPPED check below needs no
        // idling.
        var dialog = connect()
        assertTrue(errorPanelShows(dialog))
        assertEquals(VPNStatus.STOPPED, vpnState())
        // Restores the network saved before the test went offline.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        dialog.findViewById<View>(R.id.layout_button_reconnect).performClick()
        idleUntil { !dialog.isShowing }
        assertEquals(VPNStatus.CONNECTED, vpnState())
        tap(R.id.btn_disconnect_vpn)
        idleUntil { vpnState() == VPNStatus.STOPPED }

        // A failed connect ad: the error panel.
        AdService.fill = false
        // The expected list below records ON_VPN_PROXY_DEAL_FAILED_BECAUSE_AD for this case; fill
        // is set back to true so later cases get their ad.
        dialog = connect()
        idleUntil { vpnState() == VPNStatus.STOPPED }
        assertTrue(errorPanelShows(dialog))
        dialog.cancel()
        AdService.fill = true

        // A country the back end does not serve: the dialog closes.
        RuntimeEnvironment.setQualifiers("fr-rFR")
        // With fr-rFR the locale's country code is "FR"; en-rUS is restored afterwards.
        dialog = connect()
        idleUntil { vpnState() == VPNStatus.STOPPED }
        assertTrue(!dialog.isShowing)
        RuntimeEnvironment.setQualifiers("en-rUS")

        // Entering the background ends the attempt under way and shows the error panel.
        dialog = connect()
        // The fragment's onStop posts EnterBackgroundEvent. The recorded ON_APP_ENTER_BACKGROUND
        // is that event itself, since VpnManager maps an ended attempt to no failure.
        controller.pause().stop()
        assertTrue(errorPanelShows(dialog))
        assertEquals(VPNStatus.STOPPED, vpnState())
        controller.start().resume()

        // The list follows the order in which the failures were posted.
        assertEquals(
            listOf(
                AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_NO_INTERNET,
                AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_AD,
                AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_COUNTRY_NOT_SUPPORT,
                AppEventType.ON_APP_ENTER_BACKGROUND,
            ),
            failures.types,
        )

        // Leaving the app (the screen's onStop) as the VPN connects: reconnect stops the VPN and
        // connects again, the dialog open.
        failures.onConnected = {
            failures.onConnected = {}
            Handler(Looper.getMainLooper()).postAtFrontOfQueue { EventBus.getDefault().post(EnterBackgroundEvent()) }
        }
        // The hook clears itself first, so it fires once. postAtFrontOfQueue has the background
        // event handled before anything else queued, right after CONNECTED is posted.
        dialog = connect()
        idleUntil { errorPanelShows(dialog) }
        // The attempt had already succeeded and no longer listens for the cancellation, so the VPN
        // stays CONNECTED.
        assertEquals(VPNStatus.CONNECTED, vpnState())
        dialog.findViewById<View>(R.id.layout_button_reconnect).performClick()
        idleUntil { vpnState() == VPNStatus.CONNECTING }
        assertTrue(dialog.isShowing && !errorPanelShows(dialog))
        idleUntil { !dialog.isShowing }
        assertEquals(VPNStatus.CONNECTED, vpnState())
        // Unregistering keeps this subscriber from seeing events from later tests.
        EventBus.getDefault().unregister(failures)
    }
}

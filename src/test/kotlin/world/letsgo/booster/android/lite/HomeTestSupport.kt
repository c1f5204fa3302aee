/*
 * Helpers shared by the home-screen tests. HomeTest builds HomeActivity and waits until the
 * application reports ready. After each test it refills the ad service, waits out any connect or
 * disconnect in progress, stops the VPN and destroys the activity. idleUntil and vpnState are
 * top-level so test bodies and HomeTest can both call them.
 */
package world.letsgo.booster.android.lite

import android.os.Looper
import android.view.View

import app.vpn.control.VpnManager

import com.vpn.logic.core.application.ADFreeBaseApplication
import com.vpn.logic.core.bean.VPNActionStopStyle
import com.vpn.logic.core.bean.VPNStatus

import java.time.Duration

import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import stubs.AdService

import world.letsgo.booster.android.lite.pages.home.HomeActivity

/**
 * Runs the main looper, in step with the clock, until condition holds: the back end, the ads and
 * the dialog's timer work on threads of their own in real time.
 */
fun idleUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
    // The limit is wall-clock time; a condition that never holds ends in an IllegalStateException
    // from check rather than a hang.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

fun vpnState(): VPNStatus = VpnManager.instance().vpnState()

/**
 * Starts the app at its home screen, ready, and leaves the VPN stopped after each test.
 */
abstract class HomeTest {
    lateinit var controller: ActivityController<HomeActivity>
    // Usable only after startHome has set controller; reading it earlier throws
    // UninitializedPropertyAccessException.
    val activity: HomeActivity get() = controller.get()

    fun startHome(): HomeActivity {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idleUntil { ADFreeBaseApplication.getInstance().isReady() }
        return activity
    }

    fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    @After
    fun stopVpn() {
        // Puts fill back in case the test emptied it.
        AdService.fill = true
        // A connect or stop still in progress is waited out first, so the disconnect below starts
        // from a settled state.
        idleUntil { vpnState() != VPNStatus.CONNECTING && vpnState() != VPNStatus.STOPPING }
        VpnManager.instance().disconnect(VPNActionStopStyle.BUTTON).subscribe()
        idleUntil { vpnState() == VPNStatus.STOPPED }
        // Lifecycle calls run in order only after the VPN has reached STOPPED.
        controller.pause().stop().destroy()
    }
}

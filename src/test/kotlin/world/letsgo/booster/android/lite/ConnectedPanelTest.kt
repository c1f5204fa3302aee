/*
 * Checks the panel shown while connected. It is invisible when stopped, counts the remaining
 * seconds down on the main looper's clock, and gains thirty minutes from the extend option. After
 * a disconnect it hides again, and a new connect runs until the count reaches zero and the VPN
 * stops.
 */
package world.letsgo.booster.android.lite

import android.os.Looper
import android.view.View
import android.widget.TextView

import com.vpn.logic.core.bean.VPNStatus
import com.vpn.logic.core.manager.vpn.VPNManager

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectedPanelTest : HomeTest() {

    private fun connectAndWait() {
        tap(R.id.layout_home_connect)
        idleUntil { vpnState() == VPNStatus.CONNECTED }
    }

    @Test
    fun timeLeftCountsDownExtendsAndEnds() {
        startHome()
        val panel = activity.findViewById<View>(R.id.vpn_connected_view)
        val timeLeft = activity.findViewById<TextView>(R.id.tv_vpn_connected_time_left)
        assertEquals(View.INVISIBLE, panel.visibility)
        connectAndWait()
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals("+30 min", activity.findViewById<TextView>(R.id.tv_vpn_extend_operation_type_2).text.toString())

        val start = VPNManager.getInstance().timeLeft
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        // 3.5 s of looper time holds three whole one-second ticks, so a start of 1000 reads 997
        // here.
        assertEquals(start - 3, VPNManager.getInstance().timeLeft)
        assertEquals(VPNManager.timeLeft2String(start - 3), timeLeft.text.toString())
        // timeLeft2String splits seconds into hours, minutes and seconds: 3725 is 1 h, 2 min and 5
        // s.
        assertEquals("01:02:05", VPNManager.timeLeft2String(3725))

        // The count may tick once while the ad shows.
        tap(R.id.layout_vpn_extend_type_2)
        idleUntil { VPNManager.getInstance().timeLeft > start }
        // The extend adds 1800 s, the +30 min of the label, to the count of start - 3; one tick
        // during the ad leaves 1799.
        assertTrue(VPNManager.getInstance().timeLeft - (start - 3) in 1799L..1800L)

        tap(R.id.btn_disconnect_vpn)
        idleUntil { vpnState() == VPNStatus.STOPPED }
        assertEquals(View.INVISIBLE, panel.visibility)

        // At zero the VPN stops by itself.
        connectAndWait()
        // Each pass jumps ten minutes of looper time, so the whole allowance runs out in a few
        // passes rather than in real time.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
            vpnState() == VPNStatus.STOPPED
        }
        assertEquals("00:00:00", timeLeft.text.toString())
    }
}

/*
 * Owns the VPN status and a main-thread count-down of the connection's seconds left.
 * updateStatus(CONNECTED) starts the count from the configured duration, and each tick lowers
 * timeLeft. The setter posts every new value, so a three-second connection posts 3, 2, 1 and 0.
 * extendDuration adds seconds after a rewarded ad is watched to the end.
 */
package com.vpn.logic.core.manager.vpn

import android.os.Handler
import android.os.Looper

import com.vpn.logic.core.bean.VPNStatus
import com.vpn.logic.core.bean.ads.enums.AdShowStep
import com.vpn.logic.core.bus.message.MessageVpnStatus
import com.vpn.logic.core.bus.message.MessageVpnTimeLeft
import com.vpn.logic.core.manager.ConfigManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.util.Locale

import org.greenrobot.eventbus.EventBus

import stubs.AdService

/**
 * Holds the VPN's status and the time its connection has left. Used on the main thread.
 */
class VPNManager private constructor() {

    companion object {
        private val instance = VPNManager()

        fun getInstance(): VPNManager = instance

        /**
         * Seconds as hours, minutes and seconds: 3725 gives "01:02:05".
         */
        fun timeLeft2String(timeLeft: Long): String {
            // Hours are not capped at two digits: 360000 gives "100:00:00".
            return String.format(
                Locale.US, "%02d:%02d:%02d", timeLeft / 3600, timeLeft / 60 % 60, timeLeft % 60
            )
        }
    }

    /**
     * Bound to the main looper, so the count-down and the setter's posts run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val countDown = object : Runnable {
        override fun run() {
            // Goes through the setter, so every tick posts; at 0 the runnable stops rescheduling
            // itself.
            timeLeft -= 1
            if (timeLeft > 0) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Seconds left of the connection; each change is posted as a MessageVpnTimeLeft.
     */
    var timeLeft = 0L
        private set(value) {
            field = value
            EventBus.getDefault().post(MessageVpnTimeLeft(value))
        }

    var vpnStatusMessage = MessageVpnStatus(VPNStatus.STOPPED)
        private set

    /**
     * Sets and posts the status. CONNECTED starts the time left at the configured duration and
     * counts it down once a second; any other status stops the count.
     */
    fun updateStatus(status: VPNStatus) {
        // Removing first keeps at most one count-down pending, even when CONNECTED is set twice in
        // a row; for other statuses timeLeft keeps its last value.
        handler.removeCallbacks(countDown)
        // Set before timeLeft changes, so a time-left subscriber already sees the new status.
        vpnStatusMessage = MessageVpnStatus(status)
        if (status == VPNStatus.CONNECTED) {
            timeLeft = ConfigManager.getInstance().getConnectSeconds()
            handler.postDelayed(countDown, 1000L)
        }
        EventBus.getDefault().post(vpnStatusMessage)
    }

    /**
     * Shows a rewarded ad and emits the step it reached; once it is watched, the configured extend
     * seconds are added to the time left.
     */
    fun extendDuration(): Single<AdShowStep> {
        return AdService.showRewarded()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                if (it == AdShowStep.REWARDED) {
                    timeLeft += ConfigManager.getInstance().getExtendSeconds()
                }
            }
    }
}

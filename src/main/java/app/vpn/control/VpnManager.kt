/*
 * Runs connect and disconnect as deferred RxJava Singles over AdService and the back end; the
 * status is kept in VPNManager and a logic status is kept here. connect steps through the ad, the
 * proxy deal and the tunnel, and any error or cancelAttempt signal ends in fail, back at STOPPED.
 * stop acts by the current status, either cancelling an attempt or closing the tunnel. Every
 * change goes through updateStatus.
 */
package app.vpn.control

import android.content.Context
import android.net.ConnectivityManager

import app.core.event.AppEvent
import app.core.event.AppEventType
import app.ui.connecting.VpnStatusEvent
import app.ui.connecting.VpnStatusEvent.LogicStatus
import app.util.AppLogger

import com.vpn.logic.core.application.ADFreeBaseApplication
import com.vpn.logic.core.bean.VPNActionStartStyle
import com.vpn.logic.core.bean.VPNActionStopStyle
import com.vpn.logic.core.bean.VPNStatus
import com.vpn.logic.core.bus.message.BaseMessageEvent
import com.vpn.logic.core.bus.message.MessageVpnTimeLeft
import com.vpn.logic.core.manager.ConfigManager
import com.vpn.logic.core.manager.vpn.VPNManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.CancellationException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import stubs.AdService
import stubs.VpnBackend

/**
 * Connects and disconnects the VPN through the back end. The status itself is held by VPNManager;
 * every change is posted once as a MessageVpnStatus (by VPNManager) and once as a VpnStatusEvent.
 * Used on the main thread.
 */
class VpnManager private constructor() {

    /**
     * The first instance() call creates the object, and its init block registers it with EventBus.
     */
    companion object {
        private val instance by lazy { VpnManager() }

        fun instance(): VpnManager = instance
    }

    /**
     * The lambda reads the served countries each time it runs, so a config loaded later is still
     * seen.
     */
    private val backend = VpnBackend { ConfigManager.getInstance().getServedCountries() }
    /**
     * Each emission ends the connect attempt subscribed at that moment; when no attempt is under
     * way it changes nothing.
     */
    private val cancelAttempt = PublishSubject.create<Unit>()
    private var logicStatus = LogicStatus.NOT_READY
    private var previousLogicStatus: LogicStatus? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun vpnState(): VPNStatus = VPNManager.getInstance().vpnStatusMessage.status

    fun currentStatus(): VpnStatusEvent =
        VpnStatusEvent(vpnState(), logicStatus, previousLogicStatus)

    /**
     * From STOPPED: shows the connect ad, has the back end deal a proxy for the device's country
     * and opens the tunnel. Emits true once CONNECTED; false when the VPN was not stopped, or the
     * attempt failed (posting why) or was ended, which sets STOPPED again.
     */
    fun connect(style: VPNActionStartStyle): Single<Boolean> = Single.defer {
        AppLogger.log("connect style = $style state = ${vpnState()}")
        // Read at subscription because of defer; any status but STOPPED gives false with no
        // change.
        if (vpnState() != VPNStatus.STOPPED) {
            return@defer Single.just(false)
        }
        // CONNECTING is posted before the internet check, so even an offline attempt shows
        // CONNECTING and then STOPPED.
        updateStatus(VPNStatus.CONNECTING, LogicStatus.NOT_READY)
        if (!hasInternet()) {
            return@defer Single.just(fail(AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_NO_INTERNET))
        }
        // dealProxy gets the locale's country code and the interstitial's result. Each observeOn
        // moves the next status update and its posts to the main thread. takeUntil covers every
        // stage, so a cancelAttempt signal before CONNECTED ends the chain with a
        // CancellationException. onErrorReturn hands that, like any failure, to fail.
        AdService.showInterstitial()
            .flatMap { backend.dealProxy(ConfigManager.getInstance().getCountryCode(), it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { updateStatus(VPNStatus.CONNECTING, LogicStatus.READY) }
            .flatMapCompletable { backend.openTunnel(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .toSingle {
                updateStatus(VPNStatus.CONNECTED, LogicStatus.READY)
                true
            }
            .takeUntil(cancelAttempt.firstOrError())
            .onErrorReturn { fail(failureOf(it)) }
    }

    /**
     * Ends a connect attempt under way, or closes the tunnel. Emits true once STOPPED, false while
     * a stop is still under way.
     */
    fun disconnect(style: VPNActionStopStyle): Single<Boolean> = Single.defer {
        AppLogger.log("disconnect style = $style state = ${vpnState()}")
        stop()
    }

    /**
     * The app went to the background: a connect attempt still under way ends.
     */
    fun handleEnterBackground() {
        // After CONNECTED the attempt no longer listens, so this leaves the VPN up.
        cancelAttempt.onNext(Unit)
    }

    /**
     * The connection's time is up: the VPN stops.
     */
    @Subscribe
    fun onMessageEvent(event: BaseMessageEvent) {
        // The count-down posts 0 on its last tick, which stops a CONNECTED VPN here; the stop's
        // result is dropped.
        if (event is MessageVpnTimeLeft && event.timeLeft <= 0 && vpnState() == VPNStatus.CONNECTED) {
            stop().subscribe()
        }
    }

    /**
     * Example: from CONNECTING, takeUntil delivers the cancellation inside onNext, so fail has
     * already set STOPPED before true is emitted.
     */
    private fun stop(): Single<Boolean> = when (vpnState()) {
        VPNStatus.CONNECTING -> {
            cancelAttempt.onNext(Unit)
            Single.just(true)
        }
        VPNStatus.CONNECTED -> {
            // STOPPING keeps the current logic status; NOT_READY comes only once the tunnel is
            // closed.
            updateStatus(VPNStatus.STOPPING, logicStatus)
            backend.closeTunnel()
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle {
                    updateStatus(VPNStatus.STOPPED, LogicStatus.NOT_READY)
                    true
                }
        }
        // A stop is already under way, so this returns false and starts nothing new.
        VPNStatus.STOPPING -> Single.just(false)
        VPNStatus.STOPPED -> Single.just(true)
    }

    /**
     * The previous logic status is saved before it is overwritten, and VPNManager posts its
     * MessageVpnStatus before currentStatus() reads it. Example: going from NOT_READY to READY
     * posts READY with previous NOT_READY.
     */
    private fun updateStatus(status: VPNStatus, logicStatus: LogicStatus) {
        previousLogicStatus = this.logicStatus
        this.logicStatus = logicStatus
        VPNManager.getInstance().updateStatus(status)
        EventBus.getDefault().post(currentStatus())
    }

    /**
     * Posts the failure, when there is one to tell, and goes back to STOPPED.
     */
    private fun fail(failure: AppEventType?): Boolean {
        // An ended attempt passes null, so nothing is posted, but the status still returns to
        // STOPPED.
        failure?.let { EventBus.getDefault().post(AppEvent(it)) }
        updateStatus(VPNStatus.STOPPED, LogicStatus.NOT_READY)
        return false
    }

    /**
     * Null for an attempt that was ended rather than refused.
     */
    private fun failureOf(error: Throwable): AppEventType? {
        if (error is CancellationException) {
            return null
        }
        // Errors other than a matched refusal, such as one from openTunnel, give
        // ON_VPN_PROXY_DEAL_FAILED.
        return when ((error as? VpnBackend.DealRefusedException)?.refusal) {
            VpnBackend.Refusal.COUNTRY_NOT_SERVED ->
                AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_COUNTRY_NOT_SUPPORT
            VpnBackend.Refusal.AD_NOT_SHOWN -> AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_AD
            else -> AppEventType.ON_VPN_PROXY_DEAL_FAILED
        }
    }

    @Suppress("DEPRECATION")
    private fun hasInternet(): Boolean {
        val connectivityManager = ADFreeBaseApplication.application()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network counts as offline.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}

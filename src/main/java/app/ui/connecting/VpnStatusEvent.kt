/*
 * An AppEvent that snapshots the VPN status together with a two-valued logic status and the logic
 * status that came before it.
 */
package app.ui.connecting

import app.core.event.AppEvent
import app.core.event.AppEventType

import com.vpn.logic.core.bean.VPNStatus

/**
 * The VPN's status with its logic status, which is ready once the back end has dealt a proxy, and
 * the logic status before this change (null for none).
 */
class VpnStatusEvent(
    private val status: VPNStatus,
    private val logicStatus: LogicStatus,
    private val previousLogicStatus: LogicStatus?,
) : AppEvent(AppEventType.ON_VPN_STATUS_CHANGED) {

    /**
     * NOT_READY until a proxy has been dealt; VpnManager sets it back to NOT_READY whenever the
     * VPN returns to STOPPED.
     */
    enum class LogicStatus {
        NOT_READY,
        READY;

        fun isReady(): Boolean = this == READY
    }

    fun status(): VPNStatus = status

    fun logicStatus(): LogicStatus = logicStatus

    /**
     * Null until VpnManager has made its first status change.
     */
    fun previousLogicStatus(): LogicStatus? = previousLogicStatus
}

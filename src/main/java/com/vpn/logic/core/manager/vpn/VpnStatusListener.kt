/*
 * Callback interface that receives a MessageVpnStatus.
 */
package com.vpn.logic.core.manager.vpn

import com.vpn.logic.core.bus.message.MessageVpnStatus

interface VpnStatusListener {
    fun onStatusChanged(vpnStatus: MessageVpnStatus)
}

/*
 * Logic-layer message carrying a VPNStatus, posted by VPNManager.updateStatus.
 */
package com.vpn.logic.core.bus.message

import com.vpn.logic.core.bean.VPNStatus

class MessageVpnStatus(val status: VPNStatus) :
    BaseMessageEvent(MessageEventType.ON_VPN_STATUS_CHANGED)

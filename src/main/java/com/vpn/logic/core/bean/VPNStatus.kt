/*
 * The VPN's four statuses: STOPPED, CONNECTING, CONNECTED and STOPPING.
 */
package com.vpn.logic.core.bean

enum class VPNStatus {
    STOPPED,
    CONNECTING,
    CONNECTED,
    STOPPING,
}

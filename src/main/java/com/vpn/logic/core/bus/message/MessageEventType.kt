/*
 * Types carried by BaseMessageEvent, one for each logic-layer message kind.
 */
package com.vpn.logic.core.bus.message

enum class MessageEventType {
    ON_VPN_STATUS_CHANGED,
    ON_VPN_TIME_LEFT_CHANGED,
    ON_VPN_CONNECT_DURATION_CONFIG_CHANGED,
}

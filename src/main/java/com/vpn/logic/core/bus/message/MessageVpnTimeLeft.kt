package com.vpn.logic.core.bus.message

/**
 * Seconds of connection left.
 */
class MessageVpnTimeLeft(val timeLeft: Long) :
    BaseMessageEvent(MessageEventType.ON_VPN_TIME_LEFT_CHANGED)

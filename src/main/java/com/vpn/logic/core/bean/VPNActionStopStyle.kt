/*
 * Enum of disconnect triggers, with BUTTON as its one value.
 */
package com.vpn.logic.core.bean

/**
 * What asked for a disconnect; it is logged with the stop.
 */
enum class VPNActionStopStyle {
    BUTTON,
}

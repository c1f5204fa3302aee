/*
 * Enum of connect triggers, with BUTTON as its one value.
 */
package com.vpn.logic.core.bean

/**
 * What started a connect; it is logged with the attempt.
 */
enum class VPNActionStartStyle {
    BUTTON,
}

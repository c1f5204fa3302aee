/*
 * Enum of how far an ad got, read by VPNManager.extendDuration.
 */
package com.vpn.logic.core.bean.ads.enums

/**
 * The last step an ad reached: it failed to show, it was shown, or a rewarded ad was watched to
 * the end.
 */
enum class AdShowStep {
    FAILED,
    SHOWN,
    REWARDED,
}

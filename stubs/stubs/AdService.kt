/*
 * Stand-in for the ad service, which is not rebuilt here: an ad takes a short while to show and
 * reaches its last step, or fails when the ad network has no ad to fill the slot.
 */
package stubs

import com.vpn.logic.core.bean.ads.enums.AdShowStep

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

object AdService {
    private const val SHOW_MILLIS = 300L

    /**
     * Whether the ad network has an ad to show; a test may empty it.
     */
    @Volatile
    var fill = true

    fun showInterstitial(): Single<AdShowStep> = show(AdShowStep.SHOWN)

    fun showRewarded(): Single<AdShowStep> = show(AdShowStep.REWARDED)

    private fun show(lastStep: AdShowStep): Single<AdShowStep> {
        return Single.fromCallable { if (fill) lastStep else AdShowStep.FAILED }
            .delay(SHOW_MILLIS, TimeUnit.MILLISECONDS)
    }
}

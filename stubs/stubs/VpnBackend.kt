/*
 * Stand-in for the VPN back end (its servers and the device's tunnel), which is not rebuilt here.
 * It deals a proxy for a country or refuses with a reason worked out from the request, and opens
 * and closes the tunnel, each after a short delay as a round trip would take.
 */
package stubs

import com.vpn.logic.core.bean.ads.enums.AdShowStep

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.Locale
import java.util.concurrent.TimeUnit

class VpnBackend(private val servedCountries: () -> Set<String>) {

    companion object {
        private const val DEAL_MILLIS = 600L
        private const val OPEN_MILLIS = 1500L
        private const val CLOSE_MILLIS = 300L
    }

    enum class Refusal {
        BAD_REQUEST,
        COUNTRY_NOT_SERVED,
        AD_NOT_SHOWN,
    }

    class DealRefusedException(val refusal: Refusal) : Exception("deal refused: $refusal")

    class Proxy(val countryCode: String)

    /**
     * Refuses a code that is not two letters, a country it does not serve, and a deal whose
     * connect ad failed.
     */
    fun dealProxy(countryCode: String, adShowStep: AdShowStep): Single<Proxy> {
        return Single.fromCallable {
            val code = countryCode.uppercase(Locale.US)
            when {
                !code.matches(Regex("[A-Z]{2}")) -> throw DealRefusedException(Refusal.BAD_REQUEST)
                code !in servedCountries() -> throw DealRefusedException(Refusal.COUNTRY_NOT_SERVED)
                adShowStep == AdShowStep.FAILED -> throw DealRefusedException(Refusal.AD_NOT_SHOWN)
                else -> Proxy(code)
            }
        }.delay(DEAL_MILLIS, TimeUnit.MILLISECONDS, true)
    }

    @Suppress("UNUSED_PARAMETER")
    fun openTunnel(proxy: Proxy): Completable = Completable.timer(OPEN_MILLIS, TimeUnit.MILLISECONDS)

    fun closeTunnel(): Completable = Completable.timer(CLOSE_MILLIS, TimeUnit.MILLISECONDS)
}

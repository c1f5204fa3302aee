/*
 * Singleton holding settings that load reads from resources and then announces with
 * ON_VPN_CONNECT_DURATION_CONFIG_CHANGED; the country code is read afresh from the current locale
 * on each call.
 */
package com.vpn.logic.core.manager

import android.content.Context

import androidx.core.os.ConfigurationCompat

import com.vpn.logic.core.R
import com.vpn.logic.core.application.ADFreeBaseApplication
import com.vpn.logic.core.bus.message.BaseMessageEvent
import com.vpn.logic.core.bus.message.MessageEventType

import org.greenrobot.eventbus.EventBus

/**
 * The app's settings, loaded from res/values/config.xml at start.
 */
class ConfigManager private constructor() {

    companion object {
        private val instance = ConfigManager()

        fun getInstance(): ConfigManager = instance
    }

    /**
     * Until load runs the defaults hold: false, 0 seconds, 0 seconds and no served country.
     */
    private var debugLog = false
    private var connectSeconds = 0L
    private var extendSeconds = 0L
    private var servedCountries = emptySet<String>()

    fun load(context: Context) {
        val resources = context.resources
        debugLog = resources.getBoolean(R.bool.debug_log)
        connectSeconds = resources.getInteger(R.integer.vpn_connect_seconds).toLong()
        extendSeconds = resources.getInteger(R.integer.vpn_extend_seconds).toLong()
        // toSet drops any duplicates in the resource array.
        servedCountries = resources.getStringArray(R.array.served_countries).toSet()
        // Posted from whatever thread load runs on, which is an io thread when
        // ADFreeBaseApplication calls it.
        EventBus.getDefault()
            .post(BaseMessageEvent(MessageEventType.ON_VPN_CONNECT_DURATION_CONFIG_CHANGED))
    }

    fun isDebugLog(): Boolean = debugLog

    fun getConnectSeconds(): Long = connectSeconds

    fun getExtendSeconds(): Long = extendSeconds

    fun getServedCountries(): Set<String> = servedCountries

    /**
     * The country of the device's locale, e.g. "CN"; empty when the locale names none.
     */
    fun getCountryCode(): String {
        val configuration = ADFreeBaseApplication.application().resources.configuration
        // Only the first locale counts; for fr-rFR the result is "FR".
        return ConfigurationCompat.getLocales(configuration)[0]?.country ?: ""
    }
}

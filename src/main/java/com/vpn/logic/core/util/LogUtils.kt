/*
 * Writes debug messages to the Android log under a fixed tag.
 */
package com.vpn.logic.core.util

import android.util.Log

object LogUtils {
    private const val TAG = "LogUtils"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}

/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package app.util

import android.util.Log

object AppLogger {
    private const val TAG = "AppLogger"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}

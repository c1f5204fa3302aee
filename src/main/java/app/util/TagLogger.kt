/*
 * Writes debug messages to the Android log under a tag the caller gives.
 */
package app.util

import android.util.Log

object TagLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

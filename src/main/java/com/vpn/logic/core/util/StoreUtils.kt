/*
 * Opens a link with an ACTION_VIEW intent when some app can handle it.
 */
package com.vpn.logic.core.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object StoreUtils {
    /**
     * Opens the link in an app that can show it, a store app for a market link; without one it is
     * only logged.
     */
    fun openStoreLink(context: Context, link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Checking first avoids the ActivityNotFoundException that startActivity throws when no
        // app handles the intent.
        if (intent.resolveActivity(context.packageManager) == null) {
            LogUtils.log("no app opens $link")
            return
        }
        context.startActivity(intent)
    }
}

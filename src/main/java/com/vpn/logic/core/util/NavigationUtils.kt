/*
 * Adds a fragment to a container in one committed transaction.
 */
package com.vpn.logic.core.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object NavigationUtils {
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, containerViewId: Int) {
        // Uses add rather than replace, so earlier fragments stay; commit runs asynchronously.
        fragmentManager.beginTransaction()
            .add(containerViewId, fragment)
            .commit()
    }
}

/*
 * Base home activity whose lifecycle calls the subclass's hooks in order: layout and home fragment
 * in onCreate, refreshFragment on each resume and forwardIntent on each new intent.
 */
package com.vpn.logic.core.pages.home

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.vpn.logic.core.R
import com.vpn.logic.core.util.LogUtils

/**
 * Sets the content view from getLayoutId(), lets the subclass add its home fragment, refreshes it
 * on each resume and forwards each new intent.
 */
abstract class HomeBaseActivity : AppCompatActivity() {

    /**
     * Null means no content view is set here.
     */
    abstract fun getLayoutId(): Int?

    abstract fun initHomeFragment(savedInstanceState: Bundle?)

    open fun refreshFragment() {
        // The base version only logs the class name.
        LogUtils.log("refresh ${javaClass.simpleName}")
    }

    /**
     * The new intent becomes the activity's intent.
     */
    open fun forwardIntent(intent: Intent?) {
        setIntent(intent)
    }

    fun showNeutralBackground(on: Boolean) {
        window.setBackgroundDrawableResource(
            if (on) R.color.neutral_background else R.color.home_background
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first, so its views exist when initHomeFragment runs.
        getLayoutId()?.let { setContentView(it) }
        initHomeFragment(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        refreshFragment()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        forwardIntent(intent)
    }
}

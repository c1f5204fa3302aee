/*
 * Hosts the home screen by placing one HomeFragment in R.id.fl_root_layout and passing the base
 * activity's refresh and intent callbacks on to it. While homeFragment is null, refreshFragment
 * and forwardIntent do only the base call.
 */
package world.letsgo.booster.android.lite.pages.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.vpn.logic.core.pages.home.HomeBaseActivity
import com.vpn.logic.core.util.LogUtils
import com.vpn.logic.core.util.NavigationUtils

import world.letsgo.booster.android.lite.R

class HomeActivity : HomeBaseActivity() {

    override fun getLayoutId(): Int? {
        return R.layout.activity_main
    }
    /**
     * Stays null until initHomeFragment runs, and all uses go through safe calls.
     */
    var homeFragment: HomeFragment? = null

    override fun initHomeFragment(savedInstanceState: Bundle?) {
        showNeutralBackground(false)

        // Looks for a fragment already in the container first. After recreation, the fragment
        // manager restores the old fragment, and adding another one unconditionally would stack a
        // second HomeFragment.
        homeFragment = supportFragmentManager.findFragmentById(R.id.fl_root_layout) as? HomeFragment
        LogUtils.log("load HomeFragment")
        if (homeFragment == null) {
            val fragment = HomeFragment()
            NavigationUtils.addFragment(supportFragmentManager, fragment, R.id.fl_root_layout)

            homeFragment = fragment
        }
    }

    override fun refreshFragment() {
        super.refreshFragment()
        homeFragment?.refresh()
    }

    override fun forwardIntent(intent: Intent?) {
        super.forwardIntent(intent)
        homeFragment?.handleIntent(intent)
    }

    /**
     * Only delegates to the base class, so key handling is the same as in HomeBaseActivity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

}

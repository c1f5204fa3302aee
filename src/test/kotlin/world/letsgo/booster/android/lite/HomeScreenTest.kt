/*
 * Checks that HomeActivity holds exactly one HomeFragment, the one in fl_root_layout and kept as
 * homeFragment, before and after a recreate. It also checks that a new intent, and a pause
 * followed by a resume, each write the connect status back after the test blanks it.
 */
package world.letsgo.booster.android.lite

import android.content.Intent
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import world.letsgo.booster.android.lite.pages.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : HomeTest() {

    private fun homeFragments() =
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>()

    @Test
    fun oneHomeFragmentFollowsRecreateResumeAndNewIntent() {
        startHome()
        assertEquals(1, homeFragments().size)
        assertSame(activity.homeFragment, activity.supportFragmentManager.findFragmentById(R.id.fl_root_layout))

        controller.recreate()
        assertEquals(1, homeFragments().size)
        assertSame(activity.homeFragment, homeFragments()[0])

        val status = activity.findViewById<TextView>(R.id.tv_home_connect_status)
        // Blanking first makes the later check prove a refresh, since the stopped status already
        // reads Connect.
        status.text = ""
        controller.newIntent(Intent(Intent.ACTION_VIEW))
        assertEquals("Connect", status.text.toString())

        status.text = ""
        controller.pause().resume()
        assertEquals("Connect", status.text.toString())
    }
}

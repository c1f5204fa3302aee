/*
 * Runs step seven of TaskGroupA and expects exactly one line under the given tag in Robolectric's
 * captured log.
 */
package world.letsgo.booster.android.lite

import app.tasks.TaskGroupA

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TaskStepsTest {

    @Test
    fun stepLogsItsObjectsTag() {
        TaskGroupA.runStep7()
        assertEquals(1, ShadowLog.getLogsForTag("CLSFCExlIEFoyH").size)
    }
}

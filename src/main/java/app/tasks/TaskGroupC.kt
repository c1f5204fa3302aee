/*
 * Defines twenty-three steps whose bodies are the same single call: TagLogger.log receives a tag
 * shared by the entire group and an empty second argument. The object holds no state and no step
 * calls another, so the steps are independent of one another and of call order.
 */
package app.tasks

import app.util.TagLogger

/**
 * Kotlin creates this object once, on first use, so every caller reaches the same instance.
 */
object TaskGroupC {
    fun runStep1() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep2() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep3() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep4() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep5() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep6() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep7() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep8() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep9() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep10() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep11() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep12() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep13() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep14() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep15() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep16() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep17() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep18() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep19() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep20() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep21() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    fun runStep22() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }

    /**
     * runStep23 closes the group; the tag is written out as a literal in each body rather than
     * held in a shared field, so a new step must repeat it to match the rest.
     */
    fun runStep23() {
        TagLogger.log("CLSFsxidzifhMaHoO", "")
    }
}

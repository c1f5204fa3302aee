/*
 * Holds twenty-two steps. Each calls TagLogger.log with a tag that is identical across the whole
 * object and a second argument left empty. No step reads input, returns a value or touches a
 * field, so calling them in any order, or repeatedly, makes the same call to the logger each time.
 */
package app.tasks

import app.util.TagLogger

/**
 * As a singleton object it needs no instance; callers use TaskGroupB.runStep1 through runStep22
 * directly.
 */
object TaskGroupB {
    fun runStep1() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep2() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep3() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep4() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep5() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep6() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep7() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep8() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep9() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep10() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep11() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep12() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep13() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep14() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep15() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep16() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep17() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep18() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep19() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep20() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    fun runStep21() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }

    /**
     * Changing the tag here alone would make this step the only one in the group to pass a
     * different first argument.
     */
    fun runStep22() {
        TagLogger.log("CLSFlkmBWEBRbhvW", "")
    }
}

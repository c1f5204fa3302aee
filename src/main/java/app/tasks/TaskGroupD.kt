/*
 * Provides twenty-one no-argument steps, each passing the same tag string and an empty second
 * string to TagLogger.log. The object has no fields and the steps return no values, so the only
 * thing any step does is that one call, whatever order the steps run in.
 */
package app.tasks

import app.util.TagLogger

/**
 * Accessed as a singleton, so no constructor call is needed before the steps.
 */
object TaskGroupD {
    fun runStep1() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep2() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep3() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep4() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep5() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep6() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep7() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep8() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep9() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep10() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep11() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep12() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep13() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep14() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep15() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep16() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep17() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep18() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep19() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    fun runStep20() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }

    /**
     * The final step follows the same pattern, and its tag equals the literal used by runStep1
     * through runStep20, so a change to the tag has to be made in all twenty-one bodies.
     */
    fun runStep21() {
        TagLogger.log("CLSQCZHRlsArcWHN", "")
    }
}

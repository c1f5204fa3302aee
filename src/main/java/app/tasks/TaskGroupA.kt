/*
 * Groups nineteen parameterless steps, and each one passes one fixed tag and an empty second
 * argument to TagLogger.log, then returns nothing. The object keeps no fields, so the steps share
 * no state and the code shown requires no calling order; any step may be called any number of
 * times.
 */
package app.tasks

import app.util.TagLogger

/**
 * Because this is a Kotlin object, there is one instance, created on first access, and callers
 * reach the steps as TaskGroupA.runStepN without constructing anything.
 */
object TaskGroupA {
    fun runStep1() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep2() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep3() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep4() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep5() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep6() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep7() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep8() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep9() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep10() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep11() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep12() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep13() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep14() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep15() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep16() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep17() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    fun runStep18() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }

    /**
     * runStep19 is the last step, and its tag literal matches the one in every step above it.
     */
    fun runStep19() {
        TagLogger.log("CLSFCExlIEFoyH", "")
    }
}

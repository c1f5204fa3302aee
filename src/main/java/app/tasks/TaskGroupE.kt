/*
 * Gathers twenty steps that each make one call to TagLogger.log, giving a tag common to the group
 * and an empty second argument. Nothing is stored or returned here, so steps can be invoked
 * singly, repeatedly or out of numeric order with no change in what this object does.
 */
package app.tasks

import app.util.TagLogger

/**
 * The object declaration makes TaskGroupE a singleton, and its steps are called without creating
 * an instance.
 */
object TaskGroupE {
    fun runStep1() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep2() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep3() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep4() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep5() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep6() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep7() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep8() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep9() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep10() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep11() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep12() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep13() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep14() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep15() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep16() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep17() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep18() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    fun runStep19() {
        TagLogger.log("CLSToAheMUoaK", "")
    }

    /**
     * runStep20 is the highest-numbered step, and its body matches all nineteen before it.
     */
    fun runStep20() {
        TagLogger.log("CLSToAheMUoaK", "")
    }
}

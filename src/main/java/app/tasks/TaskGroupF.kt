/*
 * Supplies twenty-two steps. Each forwards a fixed tag plus an empty string to TagLogger.log and
 * then returns. The group holds no state and no step depends on another having run, so the numbers
 * in the method names impose no order in this code.
 */
package app.tasks

import app.util.TagLogger

/**
 * One shared instance exists per class loader, created when TaskGroupF is first referenced.
 */
object TaskGroupF {
    fun runStep1() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep2() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep3() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep4() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep5() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep6() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep7() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep8() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep9() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep10() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep11() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep12() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep13() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep14() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep15() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep16() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep17() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep18() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep19() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep20() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    fun runStep21() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }

    /**
     * Like the other twenty-one steps, runStep22 passes the tag as a literal, so renaming the tag
     * means editing every body in this object.
     */
    fun runStep22() {
        TagLogger.log("CLSZpVOhaarGilWCrYsOy", "")
    }
}

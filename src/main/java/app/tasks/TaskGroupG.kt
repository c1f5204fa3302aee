/*
 * Declares twenty-four steps whose single statement hands TagLogger.log a group-wide tag and an
 * empty second argument. No step has parameters, a return value or access to a field, so the steps
 * neither share nor change state and may run in any sequence or not at all.
 */
package app.tasks

import app.util.TagLogger

/**
 * This Kotlin object declaration makes TaskGroupG a singleton reached by name, so callers never
 * construct it.
 */
object TaskGroupG {
    fun runStep1() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep2() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep3() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep4() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep5() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep6() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep7() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep8() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep9() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep10() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep11() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep12() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep13() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep14() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep15() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep16() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep17() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep18() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep19() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep20() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep21() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep22() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    fun runStep23() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }

    /**
     * runStep24 ends the list, and its tag literal is the same one repeated in every step above. A
     * different literal here would split the group's calls to TagLogger.log across two tags.
     */
    fun runStep24() {
        TagLogger.log("CLSjpIlpEldrAXldItl", "")
    }
}

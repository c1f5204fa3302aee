/*
 * Contains twenty-four steps that all perform one identical call: TagLogger.log with this group's
 * fixed tag and an empty second string. The object has no fields and each step returns Unit, so
 * repeated or reordered calls leave nothing behind in this object; only the logger receives them.
 */
package app.tasks

import app.util.TagLogger

/**
 * As an object, TaskGroupH has exactly one instance, initialized on first access, so every caller
 * shares it.
 */
object TaskGroupH {
    fun runStep1() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep2() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep3() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep4() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep5() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep6() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep7() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep8() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep9() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep10() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep11() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep12() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep13() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep14() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep15() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep16() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep17() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep18() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep19() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep20() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep21() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep22() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    fun runStep23() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }

    /**
     * This is the last of the twenty-four steps. Adding runStep25 in the same form means copying
     * this body, tag literal included, since no shared field holds the tag.
     */
    fun runStep24() {
        TagLogger.log("CLSsyGuYmHrLnPTYiT", "")
    }
}

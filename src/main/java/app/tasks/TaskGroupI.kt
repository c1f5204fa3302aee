/*
 * Offers twenty-four steps, and each one reduces to a call of TagLogger.log with a tag shared by
 * all of them and an empty second argument. No step keeps or reads state, and none calls another,
 * so the object imposes no sequence and callers may run any subset of steps.
 */
package app.tasks

import app.util.TagLogger

/**
 * The object keyword gives a single instance, which callers reach as TaskGroupI without
 * constructing it.
 */
object TaskGroupI {
    fun runStep1() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep2() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep3() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep4() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep5() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep6() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep7() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep8() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep9() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep10() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep11() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep12() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep13() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep14() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep15() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep16() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep17() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep18() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep19() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep20() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep21() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep22() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    fun runStep23() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }

    /**
     * runStep24 finishes the group with the same tag literal as runStep1, so if that tag changes,
     * all twenty-four copies must be edited together.
     */
    fun runStep24() {
        TagLogger.log("CLStdXzOtsooKJVVfsth", "")
    }
}

/*
 * Bundles twenty steps, each calling TagLogger.log once with a tag common to the group and an
 * empty second argument. The object stores nothing and the steps return nothing, so this object
 * adds no dependence on which steps ran before.
 */
package app.tasks

import app.util.TagLogger

/**
 * TaskGroupJ2 is a singleton object, and its steps are invoked on the object name directly.
 */
object TaskGroupJ2 {
    fun runStep1() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep2() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep3() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep4() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep5() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep6() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep7() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep8() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep9() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep10() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep11() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep12() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep13() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep14() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep15() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep16() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep17() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep18() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    fun runStep19() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }

    /**
     * runStep20 is the last step and repeats the shared tag literal, as all twenty bodies do.
     */
    fun runStep20() {
        TagLogger.log("CLSvfrloNHfBEQYKjsHDCS", "")
    }
}

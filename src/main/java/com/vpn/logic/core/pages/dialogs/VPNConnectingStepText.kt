/*
 * A horizontal row of an icon and a text whose look follows a Status. HIDING fades the row to 0.3
 * alpha, PROGRESS colours the text with step_progress, and SHOW and HIDING use step_done.
 */
package com.vpn.logic.core.pages.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.vpn.logic.core.R

/**
 * One step of the connecting dialog: an icon and a text. A step still to come is faint, the step
 * in progress has the progress colour and a step done the done colour.
 */
class VPNConnectingStepText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Status {
        PROGRESS,
        HIDING,
        SHOW,
    }

    private val icon = ImageView(context)
    private val text = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 20dp in pixels: at density 2 the icon is 40 by 40 pixels and the text starts 20 pixels
        // after it.
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = size / 2
        })
    }

    fun setContent(status: Status, iconId: Int, content: String) {
        icon.setImageResource(iconId)
        text.text = content
        // The status is applied last, after the icon and text are set.
        setStatus(status)
    }

    fun setStatus(status: Status) {
        // Only the row's alpha and the text colour change; the icon keeps its own colours.
        alpha = if (status == Status.HIDING) 0.3f else 1f
        val colorId = if (status == Status.PROGRESS) R.color.step_progress else R.color.step_done
        text.setTextColor(ContextCompat.getColor(context, colorId))
    }
}

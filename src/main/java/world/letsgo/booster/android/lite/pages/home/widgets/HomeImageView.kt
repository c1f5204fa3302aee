/*
 * An image view that ignores all touch input and can spin itself endlessly at a constant speed.
 * startRotation builds an infinite, linear, one-turn ObjectAnimator ending at the tracked angle.
 * An update listener copies each animated value back into the private rotation field, so a later
 * start continues from where the last spin stopped. cancelRotation stops the animator and drops
 * its listeners.
 */
package world.letsgo.booster.android.lite.pages.home.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.abs

/**
 * Does not handle any touch events, the user can't interact with it.
 */
class HomeImageView : AppCompatImageView {
  private var rotation = 0f
  private var rotationAnimator: ObjectAnimator? = null

  constructor(context: Context) : super(context)
  constructor(
      context: Context,
      attrs: AttributeSet,
  ) : super(context, attrs)
  constructor(
      context: Context,
      attrs: AttributeSet,
      defStyleAttr: Int,
  ) : super(
      context, attrs, defStyleAttr
  )

  private fun updateRotation(valueAnimator: ValueAnimator) {
    rotation = valueAnimator.animatedValue as Float
  }

  fun cancelRotation() {
    rotationAnimator?.cancel()
    rotationAnimator?.removeAllListeners()
    clearAnimation()
  }

  fun startRotation(duration: Long) {
    // When the stored angle is more than one full turn either way, 360 is added. For example, -400
    // becomes -40.
    if (abs(rotation) / 360f > 1) {
      this.rotation += 360f
    }
    // Animates from rotation - 360 up to rotation, which is one full turn ending at the current
    // angle. Starting from 0, each cycle runs -360 to 0.
    rotationAnimator = ObjectAnimator.ofFloat(
        this,
        "Rotation",
        rotation - 360f,
        rotation
    ).apply {
      this.duration = duration
      repeatMode = ObjectAnimator.RESTART
      repeatCount = ObjectAnimator.INFINITE
      interpolator = LinearInterpolator()

      addUpdateListener { updateRotation(it) }

      start()
    }
  }

  /**
   * Returning false reports every event as unhandled, so this view never consumes a touch.
   */
  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    return false
  }

}

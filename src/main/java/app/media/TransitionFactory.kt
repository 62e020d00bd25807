/*
 * Builds Material container-transform transitions that move along an arc and cross-fade, one for
 * going to a screen and one for coming back. The forward variant tunes when the content and the
 * shape mask fade.
 */
package app.media

import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform

class TransitionFactory {
    companion object {
        fun forwardTransition(@ColorInt backgroundColor: Int?): MaterialContainerTransform {

            return MaterialContainerTransform().apply {
                fadeMode = MaterialContainerTransform.FADE_MODE_CROSS
                fadeProgressThresholds =
                    MaterialContainerTransform.ProgressThresholds(0.3f, 0.9f) // Delay fade out and speed up fade in

                shapeMaskProgressThresholds = // Speed up the mask fade out (disappear faster)
                    MaterialContainerTransform.ProgressThresholds(0f, 0.3f)

                setPathMotion(MaterialArcMotion()) // Add curve to transition

                // A null color becomes 0, a fully transparent container color.
                containerColor = backgroundColor ?: 0
            }
        }

        fun backwardTransition(@ColorInt backgroundColor: Int?): MaterialContainerTransform {
            return MaterialContainerTransform().apply {
                fadeMode = MaterialContainerTransform.FADE_MODE_CROSS

                // A transparent scrim keeps the screen behind from being dimmed during the return.
                scrimColor = Color.TRANSPARENT

                containerColor = backgroundColor ?: 0

                setPathMotion(MaterialArcMotion()) // Add curve to transition
            }
        }
    }
}

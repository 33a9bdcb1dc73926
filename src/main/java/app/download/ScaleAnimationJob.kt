/*
 * Animates the float value to 1.65 over 540 ms with cubic ease-out, suspending until the animation
 * finishes or is cancelled.
 */
package app.download

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween

class ScaleAnimationJob(private val animation: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        animation.animateTo(
            1.65f,
            tween<Float>(durationMillis = 540, easing = EaseOutCubic)
        )
    }
}

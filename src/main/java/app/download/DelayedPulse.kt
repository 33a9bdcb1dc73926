package app.download

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Waits 250 ms, then animates the owner to 1f over 500 ms.
 */
internal suspend fun pulseOwner(owner: Animatable<Float, AnimationVector1D>) {
    // The animation begins 250 ms after the call and ends at about 750 ms.
    delay(250L)
    owner.animateTo(1f, tween(500, easing = FastOutSlowInEasing))
}

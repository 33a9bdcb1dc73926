package app.download

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** A fading ripple (material-ripple's RippleAnimation): its animated alpha. */
interface FadeOwner {
    val alpha: Animatable<Float, AnimationVector1D>
}

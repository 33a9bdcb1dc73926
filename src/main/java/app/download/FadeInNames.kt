package app.download

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** [FadeInTask]'s name for the ripple's animated alpha ([FadeOwner.alpha]; the fade-in and fade-out run the same one). */
internal val FadeOwner.animationRunner: Animatable<Float, AnimationVector1D>
    get() = alpha

/** [Animatable.animateTo] under [FadeInTask]'s name. */
internal suspend fun Animatable<Float, AnimationVector1D>.animate(targetValue: Float, animationSpec: AnimationSpec<Float>) {
    animateTo(targetValue, animationSpec)
}

/** R8's name for animation-core's easing curves (`Jp.c`: the ripple fade-in's LinearEasing). */
internal object Jp {
    val c: Easing = LinearEasing
}

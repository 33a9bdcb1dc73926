package app.download

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/** animation-core's tween(durationMillis, easing). */
fun <T> tweenSpec(duration: Int, easing: Easing): TweenSpec<T> = tween(durationMillis = duration, easing = easing)

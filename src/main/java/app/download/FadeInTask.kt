/*
 * Animates the owner's runner toward 1f with a 75 ms tween that starts without delay.
 */
package app.download

import androidx.compose.animation.core.tween
import app.download.Jp

internal class FadeInTask(private val owner: FadeOwner) {

    suspend fun run() {
        owner.animationRunner.animate(1f, tween(
            durationMillis = 75, delayMillis = 0, easing = Jp.c))
    }
}

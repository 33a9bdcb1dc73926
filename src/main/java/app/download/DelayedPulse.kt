package app.download

import kotlinx.coroutines.delay

/**
 * Waits 250 ms, then animates the owner to 1f over 500 ms.
 */
internal suspend fun pulseOwner(owner: AnimationRunner) {
    // The animation begins 250 ms after the call and ends at about 750 ms.
    delay(250L)
    owner.animate(1f, tweenSpec(500, easing = Easings.standard))
}

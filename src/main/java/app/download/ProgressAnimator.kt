/*
 * Fades the owner's alpha to zero over a 150 ms tween using Easings.primary.
 */
package app.download

private suspend fun FadeOwner.animateProgress() {
    alpha.animateTo(
        0f,
        tweenSpec(
            duration = 150,
            easing = Easings.primary
        )
    )
}

/*
 * Starts one animation by passing the target with the value 1 to the driver's animate.
 */
package app.download

class AnimateStartTask(
    private val animatable: AnimationDriver,
    private val target: AnimationTarget,
) {

    suspend fun run() {
        animatable.animate(AnimationAction(target, 1))
    }
}

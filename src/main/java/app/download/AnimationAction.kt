package app.download

/** One animation step for an [AnimationDriver]: its target and the argument it is run with. */
class AnimationAction(
    val target: AnimationTarget,
    val argument: Int,
)

package app.download

/** What [AnimateStartTask] starts: one suspending animation run of an [AnimationAction]. */
interface AnimationDriver {
    suspend fun animate(action: AnimationAction)
}

package app.download

/** What an [AnimationAction] animates towards (unidentified; [AnimateStartTask] reads nothing of it). */
interface AnimationTarget

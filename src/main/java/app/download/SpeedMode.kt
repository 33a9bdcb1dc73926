package app.download

/** Which side panel of the player is open for speed: none, or the speed list (the "倍速" chip, OrientationToggle kind 0). */
enum class SpeedMode { None, Speed }

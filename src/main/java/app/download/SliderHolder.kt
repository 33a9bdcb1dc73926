package app.download

/** A slider position that a Float flow drives (DownloadCallback's last kind). */
class SliderHolder(initial: Float) {
    val state = Position(initial)

    class Position(initial: Float) {
        @Volatile
        var value = initial
            private set

        fun update(value: Float) {
            this.value = value
        }
    }
}

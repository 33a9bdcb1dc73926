package app.download

/** A file row's "边下边播" (SheetContent kind 4): hands the row's file to the play callback the rows were given. */
class PlayFileClick(private val onPlay: (Any?) -> Any?, private val file: Any?) : () -> Unit {
    override fun invoke() {
        onPlay(file)
    }
}

package app.download

/** SendUserInputJob's owner: holds the drag controller. */
interface DragHost {
    val dragController: DragController
}

package app.download

/** StateUpdater's owner: holds the press slot. */
interface PressStateHolder {
    val pressState: PressSlot
}

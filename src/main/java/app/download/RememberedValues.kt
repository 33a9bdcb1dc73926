package app.download

/** The composer's empty-slot marker (`Composer.Empty`, [ComposerEmpty.EMPTY_KEY]) under another of its names. */
object RememberedValues {
    @JvmField val empty: Any = ComposerEmpty.EMPTY_KEY
}

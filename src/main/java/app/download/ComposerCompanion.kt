package app.download

/** The composer's empty-slot marker (`Composer.Empty`, [ComposerEmpty.EMPTY_KEY]) under another of its names. */
object ComposerCompanion {
    @JvmField val EMPTY: Any = ComposerEmpty.EMPTY_KEY
}

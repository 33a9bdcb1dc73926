package app.download

/** The composer's empty-slot marker (`Composer.Empty`) under its obfuscated holder name. */
object Bf {
    @JvmField val a: Any = ComposerEmpty.EMPTY_KEY
}

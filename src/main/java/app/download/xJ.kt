package app.download

import androidx.compose.ui.Modifier

/** The empty `Modifier` (companion) under its obfuscated holder name. */
object xJ {
    @JvmField val a: Modifier = Modifier
}

package app.download

import androidx.compose.ui.text.font.FontWeight

/** `FontWeight` constants under their obfuscated holder name: c Normal, d Medium, e SemiBold, f Bold. */
object Nu {
    @JvmField val c: FontWeight = FontWeight.Normal
    @JvmField val d: FontWeight = FontWeight.Medium
    @JvmField val e: FontWeight = FontWeight.SemiBold
    @JvmField val f: FontWeight = FontWeight.Bold
}

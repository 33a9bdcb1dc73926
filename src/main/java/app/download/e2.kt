package app.download

import androidx.compose.ui.Alignment

/** `Alignment.Companion` members under their obfuscated holder name: n Start, l CenterVertically, f Center, b TopStart, k Top. */
object e2 {
    @JvmField val n: Alignment.Horizontal = Alignment.Start
    @JvmField val l: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val f: Alignment = Alignment.Center
    @JvmField val b: Alignment = Alignment.TopStart
    @JvmField val k: Alignment.Vertical = Alignment.Top
    /** neverEqualPolicy(), as ParcelCreator restores a state's policy 0. */
    @JvmField val M: androidx.compose.runtime.SnapshotMutationPolicy<Any?> = androidx.compose.runtime.neverEqualPolicy()
}

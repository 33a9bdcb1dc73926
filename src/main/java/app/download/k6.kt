package app.download

import androidx.compose.runtime.Composer

/** R8's outline of the compound-key-hash update of a layout node (see [keyHashSet]). */
object k6 {
    @JvmStatic
    fun p(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = keyHashSet(hash, composer, value, block)
}

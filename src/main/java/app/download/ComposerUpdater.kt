package app.download

import androidx.compose.runtime.Composer

/**
 * R8 outlines under the first commit's names: the compound-key-hash update of a layout node
 * (see [keyHashSet]), a string concatenation and a path builder started with moveTo.
 */
object ComposerUpdater {
    @JvmStatic
    fun p(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = keyHashSet(hash, composer, value, block)

    @JvmStatic
    fun update(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = keyHashSet(hash, composer, value, block)

    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = keyHashSet(hash, composer, value, block)

    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = keyHashSet(hash, composer, value, block)

    @JvmStatic
    fun concat(prefix: String, value: String?): String = prefix + value

    @JvmStatic
    fun startPath(x: Float, y: Float): PathBuilder = PathBuilder(1).moveTo(x, y)
}

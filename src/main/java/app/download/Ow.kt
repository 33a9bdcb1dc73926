package app.download

import androidx.compose.runtime.Composer

/**
 * R8 outlines: [w] closes three scopes in turn (true = a layout node, `endNode`; false = a
 * replace group, `endReplaceGroup`); [j] is a string built around a number.
 */
object Ow {
    @JvmStatic
    fun w(composer: Composer, first: Boolean, second: Boolean, third: Boolean) = endScopes(composer, first, second, third)

    @JvmStatic
    fun j(count: Int, prefix: String, suffix: String): String = prefix + count + suffix
}

internal fun endScopes(composer: Composer, vararg nodes: Boolean) {
    for (node in nodes) {
        if (node) composer.endNode() else composer.endReplaceGroup()
    }
}

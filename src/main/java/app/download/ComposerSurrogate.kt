package app.download

import androidx.compose.runtime.Composer

/**
 * R8 outlines under their callers' names: [cache] closes a scope (see [endScopes]), opens the
 * replace group [key] and returns its remembered value; [endNodes] / [finishGroup] close three
 * scopes in turn.
 */
object ComposerSurrogate {
    @JvmStatic
    fun cache(key: Int, composer: Composer, node: Boolean): Any? {
        endScopes(composer, node)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean) = endScopes(composer, first, second, third)

    @JvmStatic
    fun finishGroup(composer: Composer, first: Boolean, second: Boolean, third: Boolean) = endScopes(composer, first, second, third)

    /** The JSON token's name in Gson's "Expecting number, got: …" message (LongAdapter). */
    @JvmStatic
    fun tokenName(token: com.google.gson.stream.JsonToken): String = token.toString()
}

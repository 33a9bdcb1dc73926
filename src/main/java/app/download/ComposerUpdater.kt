package app.download

import androidx.compose.runtime.Composer

/**
 * R8 outlines under their callers' names: the compound-key-hash update of a layout node
 * (see [keyHashSet]), a string concatenation, a path builder started with moveTo and the
 * typography token switch map.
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

    /**
     * The `when` branch of a material3 TypographyKeyTokens (as R8's unboxed enum: ordinal + 1,
     * tokens in alphabetical order) in `fromToken`'s order, display styles first, label styles last.
     */
    @JvmStatic
    fun indexOf(token: Int): Int = TYPOGRAPHY_TOKEN_BRANCH[token - 1]

    private val TYPOGRAPHY_TOKEN_BRANCH = intArrayOf(
        9, 10, 11, // BodyLarge, BodyMedium, BodySmall
        0, 1, 2, // DisplayLarge, DisplayMedium, DisplaySmall
        3, 4, 5, // HeadlineLarge, HeadlineMedium, HeadlineSmall
        12, 13, 14, // LabelLarge, LabelMedium, LabelSmall
        6, 7, 8, // TitleLarge, TitleMedium, TitleSmall
    )

    @JvmStatic
    fun startPath(x: Float, y: Float): PathBuilder = PathBuilder(1).moveTo(x, y)

    /** R8's switch map over Gson's JsonToken in LongAdapter: the token's ordinal (STRING 5, NUMBER 6, NULL 8). */
    @JvmStatic
    fun kindOf(token: com.google.gson.stream.JsonToken): Int = token.ordinal

    /** The data-class hash step R8 outlined: (hash + value.hashCode()) * multiplier (DensityConverter). */
    @JvmStatic
    fun mixHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}

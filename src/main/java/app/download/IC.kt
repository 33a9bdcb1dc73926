package app.download

import androidx.compose.runtime.Composer

/** `Updater.set` under the first commit's obfuscated holder name (see [ComposerSetter]). */
object IC {
    @JvmStatic
    fun Y(value: Any?, composer: Composer, block: Function2<*, *, *>) = updaterSet(value, composer, block)
}

package app.download

import androidx.compose.foundation.lazy.LazyItemScope

/** kotlin.jvm.internal.Lambda under its R8 name (the episode row's base class). */
abstract class bD(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity)

/** Function4.invoke under its R8 name: the episode list's item content (index in the LazyColumn, then the composer). */
interface wv {
    fun m(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?
}

/** The LazyColumn item scope as the episode row takes it (PlayerScreen hands it in). */
class ZD(scope: LazyItemScope) : LazyItemScope by scope

/** The node factory's companion, which the row's node code only touches. */
object zf {
    @JvmField val P: Any = ComposeUiNodeSetters.factory
}

/** kotlin.text under R8's names: substringBeforeLast(delimiter, missing) and take(n). */
object c90 {
    @JvmStatic
    fun U0(text: String, delimiter: Char, missing: String): String = text.substringBeforeLast(delimiter, missing)

    @JvmStatic
    fun W0(n: Int, text: String): String = text.take(n)
}

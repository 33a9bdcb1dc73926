package app.download

/**
 * A captured local variable's box (what Kotlin compiles a lambda-captured `var` to, its
 * Ref.ObjectRef): its callers read and write [value].
 */
class ValueHolder {
    @JvmField
    var value: Any? = null
}

/*
 * Kotlin Function type with a two-argument invoke over untyped values.
 */
package app.download;

import kotlin.Function;

public interface SuspendBiFunction extends Function {
    Object invoke(Object first, Object second);
}

/*
 * Kotlin function type of three untyped arguments that returns an untyped result.
 */
package app.download;

import kotlin.Function;

public interface TripleArgFunction extends Function {
    Object invoke(Object first, Object second, Object third);
}

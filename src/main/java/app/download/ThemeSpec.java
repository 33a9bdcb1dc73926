/*
 * A Spec subtype that adds no members of its own.
 */
package app.download;

public interface ThemeSpec extends Spec {
}

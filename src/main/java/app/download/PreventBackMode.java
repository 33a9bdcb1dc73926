/*
 * Three back-handling modes: allow, prevent only when empty, or always prevent.
 */
package app.download;

public enum PreventBackMode {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT
}

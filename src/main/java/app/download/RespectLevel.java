/*
 * Three levels, declared in order from IGNORE through RESPECT_PERFORMANCE to RESPECT_ALL.
 */
package app.download;

public enum RespectLevel {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL
}

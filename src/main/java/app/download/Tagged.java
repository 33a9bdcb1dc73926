package app.download;

/**
 * Marker with no members. Implementing it adds no behavior by itself.
 * No retention is declared, so it defaults to CLASS and is not readable by reflection.
 */
public @interface Tagged {
}

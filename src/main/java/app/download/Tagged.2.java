package app.download;

/**
 * No retention is declared, so it defaults to CLASS and is not readable by reflection.
 */
public @interface Tagged {
}

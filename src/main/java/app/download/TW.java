package app.download;

/**
 * Guava Range's base under its R8 name (RangeGwtSerializationDependencies in older Guava; in the Guava on this
 * build Range has none). ValueRange extends it; it has no members.
 */
public abstract class TW {
}

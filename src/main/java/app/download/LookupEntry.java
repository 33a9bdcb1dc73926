package app.download;

/**
 * What ClassLookup.find returns for a class; nothing reads a member of it.
 */
public interface LookupEntry {
}

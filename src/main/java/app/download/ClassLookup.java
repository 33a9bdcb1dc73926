/*
 * Declares lookup of a LookupEntry by Class, plus a membership check for a Class.
 */
package app.download;

public interface ClassLookup {

   public LookupEntry find(Class cl);

   public boolean contains(Class cl);
}

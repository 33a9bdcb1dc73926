/*
 * Immutable set stored in two arrays. elements keeps the members in order for copying and
 * iteration, and table is an open-addressed lookup table indexed through mask. The hash code is
 * stored rather than computed, and EMPTY uses one zero-length array for both.
 */
package app.download;

public final class HashTableSet extends Xz {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final HashTableSet EMPTY = new HashTableSet(0, 0, 0, EMPTY_ELEMENTS, EMPTY_ELEMENTS);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int count;

    public HashTableSet(int hash, int mask, int count, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.count = count;
    }

    @Override
    public final boolean contains(Object obj) {
        // A null argument or an empty table returns false without probing, and EMPTY always takes
        // this path.
        if (obj != null) {
            Object[] table = this.table;
            if (table.length != 0) {
                // Open addressing: probe linearly until the element or an empty slot is found.
                int hashIndex = Xj.S(obj);
                while (true) {
                    // The mask wraps the index: with mask 7 the probe goes 6, 7, then 8 & 7 = 0.
                    // The loop stops only at a match or a null slot, so the table must keep at
                    // least one null slot.
                    int i = this.mask & hashIndex;
                    Object candidate = table[i];
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(obj)) {
                        return true;
                    }
                    hashIndex = i + 1;
                }
            }
        }
        return false;
    }

    @Override
    public final int d(int i, Object[] dest) {
        Object[] elements = this.elements;
        int count = this.count;
        // Copies count members into dest starting at offset i and returns the next free offset.
        // For example, i = 2 and count = 3 fills dest[2..4] and returns 5.
        System.arraycopy(elements, 0, dest, i, count);
        return i + count;
    }

    @Override
    public final Object[] e() {
        return this.elements;
    }

    @Override
    public final int h() {
        return this.count;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final int i() {
        return 0;
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final Rg0 l_3() {
        return a().listIterator(0);
    }

    @Override
    public final Jz p() {
        Object[] elements = this.elements;
        int i = this.count;
        return Jz.m(i, elements);
    }

    @Override
    public final int size() {
        return this.count;
    }
}

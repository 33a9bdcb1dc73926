/*
 * Iterates the keys of a TrieMap through a cursor path inherited from BaseIterator and supports
 * remove. It copies owner.modCount at construction and after each remove, and next throws
 * ConcurrentModificationException on a mismatch. remove deletes the last returned key through the
 * owner's mutable map. If keys remain, it then rebuilds the cursor path by walking from the new
 * root to the key that was next, so iteration resumes where it stopped.
 */
package app.download;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public class MapKeyIterator extends BaseIterator {
    public Object lastKey;
    public boolean canRemove;
    public final TrieMap owner;
    public int expectedModCount;

    public MapKeyIterator(TrieMap owner, NodeCursor[] path) {
        super(owner.root, path);
        this.owner = owner;
        this.expectedModCount = this.owner.modCount;
    }

    // Walks down from the given node and points the cursor path at the given key.
    public final void removeAt(int hash, BitmapNode currentNode, Object key, int shift) {
        // Each level uses 5 hash bits, so from shift 7 on (35 > 30) the bits are exhausted and the
        // node's whole buffer is scanned.
        if (shift * 5 > 30) {
            NodeCursor cursor = path[shift];
            cursor.compact(currentNode.buffer, currentNode.buffer.length, 0);
            // Steps by 2 because entries alternate key and value; the loop ends only on an equal
            // key, so the key must be present.
            while (!Intrinsics.areEqual(path[shift].entries[path[shift].position], key)) {
                path[shift].position += 2;
            }
            this.index = shift;
        } else {
            // One-bit mask for this level's 5-bit hash slice, e.g. a slice value of 3 gives 1 << 3
            // = 8.
            int shiftedHash = 1 << HashUtils.hashIndex(hash, shift * 5);
            // The key sits directly in this node, so the cursor stops at this level.
            if (currentNode.hasEntry(shiftedHash)) {
                int entryIndex = currentNode.entryIndex(shiftedHash);
                NodeCursor cursor = path[shift];
                // bitCount(bitmap) * 2 limits the cursor to two slots per set bit.
                cursor.compact(currentNode.buffer, Integer.bitCount(currentNode.bitmap) * 2, entryIndex);
                index = shift;
            } else {
                int nodeIndex = currentNode.nodeIndex(shiftedHash);
                BitmapNode newNode = currentNode.childAt(nodeIndex);
                NodeCursor cursor = path[shift];
                cursor.compact(currentNode.buffer, Integer.bitCount(currentNode.bitmap) * 2, nodeIndex);
                // Descends into the child one level deeper until the key is reached.
                removeAt(hash, newNode, key, shift + 1);
            }
        }
    }

    @Override
    public final Object next() {
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (!this.hasNext) {
            throw new NoSuchElementException();
        } else {
            // Records the key under the cursor before advancing, so remove knows which key to
            // delete.
            this.lastKey = this.path[index].entries[path[index].position];
            this.canRemove = true;
            return super.next();
        }
    }

    @Override
    public final void remove() {
        // remove is allowed once per next; canRemove is cleared after each removal.
        if (!this.canRemove) {
            throw new IllegalStateException();
        } else {
            if (this.hasNext) {
                if (!this.hasNext) {
                    throw new NoSuchElementException();
                }
                // Reads the following key before the removal changes the trie, so the path can be
                // rebuilt to it.
                Object nextKey = this.path[index].entries[path[index].position];
                Object lastKey = this.lastKey;
                LifecycleHelper.mutableMap(this.owner).remove(lastKey);
                // A null key gets hash 0 here.
                this.removeAt(nextKey != null ? nextKey.hashCode() : 0, this.owner.root, nextKey, 0);
            } else {
                Object lastKey = this.lastKey;
                LifecycleHelper.mutableMap(this.owner).remove(lastKey);
            }

            this.lastKey = null;
            this.canRemove = false;
            // Takes the count after this removal so the next call to next does not throw.
            this.expectedModCount = this.owner.modCount;
        }
    }
}

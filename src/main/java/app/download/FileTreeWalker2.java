/*
 * Lazy iterator over a file tree, driven by a stack of nodes. The config pair supplies the start
 * file (first) and a FileWalkDirection (second). The constructor seeds the stack with a directory
 * node or a one-shot file node, or ends at once if the path is neither. computeNext asks the top
 * node for its next file, pops exhausted nodes and pushes a new node for each subdirectory.
 */
package app.download;

import kotlin.collections.AbstractIterator;
import kotlin.io.FileWalkDirection;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeWalker2 extends AbstractIterator {
    public final IterableSequence config;
    public final ArrayDeque stack;

    public FileTreeWalker2(IterableSequence config) {
        this.config = config;
        ArrayDeque arrayDeque = new ArrayDeque();
        this.stack = arrayDeque;
        if (((File) config.first).isDirectory()) {
            arrayDeque.push(createNode((File) config.first));
        } else if (((File) config.first).isFile()) {
            File rootFile = (File) config.first;
            Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            arrayDeque.push(new OneShotFile(rootFile));
        } else {
            done();
        }
    }

    @Override
    public final void computeNext() {
        File next = null;
        while (true) {
            ArrayDeque arrayDeque = this.stack;
            FileRoot fileRoot = (FileRoot) arrayDeque.peek();
            if (fileRoot == null) {
                break;
            }
            next = fileRoot.getRoot();
            if (next == null) {
                arrayDeque.pop();
            } else if (next.equals(fileRoot.root) || !next.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
                break;
            } else {
                arrayDeque.push(createNode(next));
            }
        }
        // next stays null only after a pop has emptied the stack, and that ends the iteration.
        if (next != null) {
            setNext(next);
        } else {
            done();
        }
    }

    public final FileWalkBase createNode(File root) {
        // Ordinal 0 (TOP_DOWN) builds a FileTreeWalker node and 1 (BOTTOM_UP) a BottomUpNode; any
        // other ordinal throws.
        int ordinal = ((FileWalkDirection) this.config.second).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new BottomUpNode(this, root);
            }
            throw new WhenNotExhausted(0);
        }
        return new FileTreeWalker(this, root);
    }
}

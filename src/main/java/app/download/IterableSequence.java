/*
 * A single Sequence type whose behaviour depends on kind. Kind 0 holds a start file and a walk
 * direction for FileTreeWalker2, and kind 1 holds a Function0 and a next-value Function1 for
 * GeneratorIterator. Any other kind holds a source sequence and a transform, handed to
 * SequenceIterator for kind 2 and to MappingIterator for every other kind. Each call to iterator
 * builds a new iterator from the stored pair.
 */
package app.download;

import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.io.File;
import java.util.Iterator;

public final class IterableSequence implements Sequence {
    // Selects which iterator the sequence produces.
    public final int kind;
    /**
     * Start file, Function0 or source sequence depending on kind; second holds the matching
     * direction, next-value function or transform.
     */
    public final Object first;
    public final Object second;

    public IterableSequence(Function0 action, Function1 getNextValue) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(getNextValue, "getNextValue");
        this.first = (Lambda) action;
        this.second = getNextValue;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FileTreeWalker2(this);
            case 1:
                return new GeneratorIterator(this);
            case 2:
                return new SequenceIterator(this);
            default:
                return new MappingIterator(this);
        }
    }

    public IterableSequence(File file, FileWalkDirection direction) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(file, "start");
        this.first = file;
        this.second = direction;
    }

    /**
     * For any kind except 3 the transform must be a Kotlin Lambda, because the cast fails
     * otherwise.
     */
    public IterableSequence(Sequence sequence, Function1 transform, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.first = sequence;
                this.second = transform;
                break;
            default:
                this.first = sequence;
                this.second = (Lambda) transform;
                break;
        }
    }
}

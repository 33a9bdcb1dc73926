package app.download;

import java.util.List;

/** The bounds checks SubList calls under R8's names: compose runtime MutableVectorKt's checkIndex (p) and checkSubIndex (q). */
public final class jD {
    private jD() {}

    public static void p(int index, List list) {
        MutableVectorHandles.checkIndex(list, index);
    }

    public static void q(List list, int fromIndex, int toIndex) {
        MutableVectorHandles.checkSubIndex(list, fromIndex, toIndex);
    }
}

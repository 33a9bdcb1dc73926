package app.download;

import app.download.sv;

public interface TripleArgFunction extends sv {
    /**
     * The arguments arrive in order. BooleanPairContinuation casts them to Boolean, Boolean and
     * yh.
     */
    Object applyAll(Object first, Object second, Object third);
}

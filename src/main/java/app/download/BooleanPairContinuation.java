package app.download;

import app.download.Ng0;
import app.download.O90;
import app.download.jD;
import app.download.yh;

/**
 * Yields true only while active is true and paused is false. Both modes currently compute the same
 * result.
 */
public final class BooleanPairContinuation extends O90 implements TripleArgFunction {
    public boolean active;
    public boolean paused;
    public final int mode;

    public BooleanPairContinuation(int arity, yh completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object applyAll(Object activeArg, Object pausedArg, Object completionArg) {
        // Each call builds a fresh instance, so the flags from one call never leak into another.
        int mode = this.mode;
        // The first two arguments must be Boolean. A null or a value of another type throws before
        // any work is done.
        Boolean active = (Boolean) activeArg;
        boolean activeFlag = active.booleanValue();
        Boolean paused = (Boolean) pausedArg;
        boolean pausedFlag = paused.booleanValue();
        yh continuation = (yh) completionArg;
        switch (mode) {
            case 0:
                BooleanPairContinuation lambda = new BooleanPairContinuation(3, continuation, 0);
                lambda.active = activeFlag;
                lambda.paused = pausedFlag;
                return lambda.p(Ng0.a);
            default:
                BooleanPairContinuation lambda2 = new BooleanPairContinuation(3, continuation, 1);
                lambda2.active = activeFlag;
                lambda2.paused = pausedFlag;
                return lambda2.p(Ng0.a);
        }
    }

    @Override
    public final Object p(Object result) {
        switch (mode) {
            case 0:
                // jD.T receives the result before either flag is read.
                jD.T(result);
                boolean isActive = active;
                // Active true and paused true gives false, and active false always gives false.
                return Boolean.valueOf(isActive && !paused);
            default:
                jD.T(result);
                boolean isActive2 = active;
                return Boolean.valueOf(isActive2 && !paused);
        }
    }
}

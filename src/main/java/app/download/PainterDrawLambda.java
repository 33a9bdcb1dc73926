package app.download;

import app.download.FS;
import app.download.GS;
import app.download.Jk0;
import kotlin.Unit;
import app.download.QA;
import app.download.XA;
import app.download.bD;
import kotlin.jvm.functions.Function1;
import app.download.uv;
import app.download.wI;
import app.download.wk0;

/**
 * Reads owner.p as the offset function and writes the result into the FS scope it receives.
 */
public final class PainterDrawLambda extends bD implements Function1 {
    public final wk0 owner;
    public final int left;
    public final GS size;
    public final int top;
    public final wI density;

    public PainterDrawLambda(wk0 owner, int left, GS size, int top, wI density) {
        super(1);
        this.owner = owner;
        this.left = left;
        this.size = size;
        this.top = top;
        this.density = density;
    }

    @Override
    public final Object invoke(Object receiver) {
        FS scope = (FS) receiver;
        bD offsetFunction = this.owner.p;
        GS size = this.size;
        // The offset is the space left after size: left 100 with size.a 40 and top 50 with size.b
        // 20 gives 60 and 30.
        long packInts = Jk0.k(this.left - size.a, this.top - size.b);
        // The layout direction from density is passed along, so the offset can change with it.
        FS.e(scope, size, ((QA) ((uv) offsetFunction).e(new XA(packInts), this.density.getLayoutDirection())).a);
        return Unit.INSTANCE;
    }
}

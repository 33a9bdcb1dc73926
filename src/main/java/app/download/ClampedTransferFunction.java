package app.download;

public final class ClampedTransferFunction implements Zn {
    public final int kind;
    public final WZ colorSpace;

    public ClampedTransferFunction(WZ colorSpace, int kind) {
        this.kind = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double e(double d) {
        // Kind 0 applies k before lD.o with bounds e and f. Other kinds apply lD.o first, then n.
        switch (this.kind) {
            case 0:
                WZ space = this.colorSpace;
                return lD.o(space.k.e(d), space.e, space.f);
            default:
                WZ space2 = this.colorSpace;
                return space2.n.e(lD.o(d, space2.e, space2.f));
        }
    }
}

package app.download;

/** Guava's two unbounded Cuts under R8's names: c = Cut.aboveAll(), d = Cut.belowAll() (ValueRange.ALL). */
public final class Ui {
    public static final Vi c = Vi.aboveAll();
    public static final Vi d = Vi.belowAll();

    private Ui() {
    }
}

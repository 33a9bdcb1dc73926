package app.download;

/** A task's colour pair: one colour when selected, another when not (packed ARGB longs). */
public final class TaskColors {
    public final long selectedColor;
    public final long unselectedColor;

    public TaskColors(long selectedColor, long unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public long colorFor(boolean selected) {
        return selected ? this.selectedColor : this.unselectedColor;
    }
}

/*
 * Gives a task color on demand by asking the held TaskColors for the variant matching the fixed
 * selected flag.
 */
package app.download;

public final class TaskColorSource implements ColorSupplier {
    public final TaskColors colors;
    public final boolean selected;

    public TaskColorSource(TaskColors colors, boolean selected) {
        this.colors = colors;
        this.selected = selected;
    }

    @Override // app.download.ColorSupplier
    public final long getColor() {
        return this.colors.colorFor(this.selected);
    }
}

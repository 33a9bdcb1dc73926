/*
 * Immutable pair of a boolean flag and a text label.
 */
package app.download;

public final class FlaggedLabel {
    public final boolean enabled;
    public final String label;

    public FlaggedLabel(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}

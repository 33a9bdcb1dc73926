/*
 * Holds DEFAULT_INDEX, which is set to 0 when the class initializes.
 */
package app.download;

public abstract class SpacingDefaults {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        float start = Dimens.START;
        float end = Dimens.END;
    }
}

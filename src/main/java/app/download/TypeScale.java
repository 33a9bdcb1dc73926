/*
 * Copies the fifteen TextStyles out of a material3 Typography into public final fields, so Java
 * callers read plain fields instead of calling getters.
 */
package app.download;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;

/** The fifteen styles of a material3 Typography as fields, display styles first and label styles last. */
public final class TypeScale {
    public final TextStyle displayLarge;
    public final TextStyle displayMedium;
    public final TextStyle displaySmall;
    public final TextStyle headlineLarge;
    public final TextStyle headlineMedium;
    public final TextStyle headlineSmall;
    public final TextStyle titleLarge;
    public final TextStyle titleMedium;
    public final TextStyle titleSmall;
    public final TextStyle bodyLarge;
    public final TextStyle bodyMedium;
    public final TextStyle bodySmall;
    public final TextStyle labelLarge;
    public final TextStyle labelMedium;
    public final TextStyle labelSmall;

    /**
     * Each style is read once, here. The fields keep the TextStyle objects the Typography held at
     * construction and do not follow a different Typography provided later.
     */
    private TypeScale(Typography t) {
        displayLarge = t.getDisplayLarge();
        displayMedium = t.getDisplayMedium();
        displaySmall = t.getDisplaySmall();
        headlineLarge = t.getHeadlineLarge();
        headlineMedium = t.getHeadlineMedium();
        headlineSmall = t.getHeadlineSmall();
        titleLarge = t.getTitleLarge();
        titleMedium = t.getTitleMedium();
        titleSmall = t.getTitleSmall();
        bodyLarge = t.getBodyLarge();
        bodyMedium = t.getBodyMedium();
        bodySmall = t.getBodySmall();
        labelLarge = t.getLabelLarge();
        labelMedium = t.getLabelMedium();
        labelSmall = t.getLabelSmall();
    }

    /**
     * The constructor is private, so this is the only way to build one. A null typography fails in
     * the constructor on its first getter call.
     */
    public static TypeScale of(Typography typography) {
        return new TypeScale(typography);
    }
}

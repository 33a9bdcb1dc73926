/*
 * Density that also reports a layout direction and whether it is attached.
 */
package app.download;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutDirectionOwner extends Density {
    LayoutDirection getLayoutDirection();

    boolean isAttached();
}

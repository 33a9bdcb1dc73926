package app.download;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * The download icon the player's download chip ([getDownloadIcon]) and a downloading task's badge
 * ([downloadingIcon]) show: material-icons-core has no Download icon, so both are
 * Filled.ArrowDropDown (as the task row's own holder has it).
 */
public final class DownloadIcons {
    private DownloadIcons() {}

    public static ImageVector getDownloadIcon() {
        return ArrowDropDownKt.getArrowDropDown(Icons.Filled.INSTANCE);
    }

    public static ImageVector downloadingIcon() {
        return ArrowDropDownKt.getArrowDropDown(Icons.Filled.INSTANCE);
    }
}

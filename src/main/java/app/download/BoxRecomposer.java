/*
 * Holds the arguments of one MaterialTheme call so Compose can run that call again when its
 * restart scope is invalidated. Each invoke draws the theme again with the stored colour scheme,
 * shapes, typography and content.
 */
package app.download;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** BoxComposables.MaterialTheme's restart block: draws the theme again with the same arguments. */
public final class BoxRecomposer implements Function2<Composer, Integer, Unit> {
    private final ColorScheme colorScheme;
    private final Shapes shapes;
    private final Typography typography;
    private final Function2 content;
    private final int changed;

    public BoxRecomposer(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content, int changed) {
        this.colorScheme = colorScheme;
        this.shapes = shapes;
        this.typography = typography;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Bit 0 is set on the saved mask and the result is passed through updateChangedFlags,
        // which marks this rerun as forced while the stored argument bits carry over.
        BoxComposables.MaterialTheme(colorScheme, shapes, typography, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Composable lambda that makes the typography's bodyLarge the current text style around the
 * wrapped content.
 */
package app.download;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The theme's content: `ProvideTextStyle(typography.bodyLarge, content)`, as material3's MaterialTheme wraps it. */
public final class ProvideTextStyleContent implements Function2<Composer, Integer, Unit> {
    private final Typography typography;
    private final Function2 content;

    public ProvideTextStyleContent(Typography typography, Function2 content) {
        this.typography = typography;
        this.content = content;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low two bits of changed are exactly 2 and the composer reports skipping, the
        // group is skipped; any other value, such as 0 or 3, composes the content.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passing 0 as changed gives ProvideTextStyle no stability hints, so it compares its
            // arguments itself.
            TextKt.ProvideTextStyle(typography.getBodyLarge(), content, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws the concurrency choices as a composable dialog body, passing the view model and the
 * selected-count state to SettingsParts.ConcurrencyChoices.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The 同时下载任务数 dialog's content (its buttons only close it, FlagAction 19 / 21). */
public final class ConcurrencyContent implements Function2<Composer, Integer, Unit> {
    public final SettingsViewModel viewModel;
    public final MutableIntState limit;
    public final MutableState showDialog;

    public ConcurrencyContent(SettingsViewModel viewModel, MutableIntState limit, MutableState showDialog) {
        this.viewModel = viewModel;
        this.limit = limit;
        this.showDialog = showDialog;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // for example, changed 0 gives 0 & 3 = 0, so the choices are drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SettingsParts.ConcurrencyChoices(viewModel, limit, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

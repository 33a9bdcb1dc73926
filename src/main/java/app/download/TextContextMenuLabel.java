/*
 * Compose lambda that resolves a text context-menu label. Item codes 1 to 4 map to the platform's
 * cut, copy, paste and select-all strings, read from the current context's resources inside a
 * replace group. Code 0, and any code above 4, ends in throw null, which raises a
 * NullPointerException.
 */
package app.download;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;

public final class TextContextMenuLabel extends Lambda implements Function2 {
    public final int $labelResId;

    public TextContextMenuLabel(int i) {
        super(2);
        this.$labelResId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The fixed key identifies this group to the composer, so start and end must stay paired
        // around the lookup.
        composer.startReplaceGroup(-1451087197);
        int item = this.$labelResId;
        if (item == 0) {
            throw null;
        }
        // Reading the local configuration subscribes this call to configuration changes, so the
        // label is resolved again, for example after a locale change.
        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Resources resources = context.getResources();
        int resId;
        switch (item) {
            case 1:
                resId = android.R.string.cut;
                break;
            case 2:
                resId = android.R.string.copy;
                break;
            case 3:
                resId = android.R.string.paste;
                break;
            case 4:
                resId = android.R.string.selectAll;
                break;
            default:
                throw null;
        }
        String string = resources.getString(resId);
        composer.endReplaceGroup();
        return string;
    }
}

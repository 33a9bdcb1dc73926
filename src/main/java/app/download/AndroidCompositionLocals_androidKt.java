package app.download;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** ui's AndroidCompositionLocals under R8's field names, as the history panel and result grid read them: a LocalConfiguration, b LocalContext. */
public final class AndroidCompositionLocals_androidKt {
    public static final ProvidableCompositionLocal a = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalConfiguration();
    public static final ProvidableCompositionLocal b = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();

    private AndroidCompositionLocals_androidKt() {}
}

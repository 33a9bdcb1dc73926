package app.download;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function1;

/** The clipboard sheet's icon (s), and the content SheetContent kind 3 hands a UiState to (a). */
public final class V9 {
    private V9() {}

    public static ImageVector s() {
        return InfoKt.getInfo(Icons.Filled.INSTANCE);
    }

    /** Not identified in the code (no caller builds kind 3); it draws nothing. */
    public static void a(UiState value, Function1 onEvent, Modifier modifier, Composer composer, int changed) {
    }

    /** SubList's toArray(): kotlin's CollectionToArray.toArray. */
    public static Object[] P(java.util.Collection collection) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection);
    }

    /** SubList's toArray(array): kotlin's CollectionToArray.toArray. */
    public static Object[] Q(java.util.Collection collection, Object[] array) {
        return kotlin.jvm.internal.CollectionToArray.toArray(collection, array);
    }
}

package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** foundation-layout's BoxScopeInstance under its R8 name: the instance (a) and align (a). */
public final class b {
    public static final b a = new b();

    private b() {}

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}

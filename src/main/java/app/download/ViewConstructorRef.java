/*
 * Kotlin function reference that builds an InputMethodManagerImpl from a View.
 */
package app.download;

import android.view.View;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ViewConstructorRef extends FunctionReferenceImpl implements Function1 {
    /**
     * A shared reference to InputMethodManagerImpl's one-argument View constructor.
     */
    public static final ViewConstructorRef INSTANCE = new ViewConstructorRef(1, InputMethodManagerImpl.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    /**
     * Passes arity, owner class, name, signature and flags unchanged to FunctionReferenceImpl.
     */
    public ViewConstructorRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-View argument fails this cast with ClassCastException.
        View view = (View) obj;
        return new InputMethodManagerImpl(view);
    }
}

package app.download;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** compose-saveable's Saver(save, restore); the int is the R8 tag of the merged lambdas and is unused. */
public final class SaverImpl implements Saver {
    private final Function2 save;
    private final Function1 restore;

    public SaverImpl(Function2 save, int tag, Function1 restore) {
        this.save = save;
        this.restore = restore;
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        return save.invoke(scope, value);
    }

    @Override
    public Object restore(Object value) {
        return restore.invoke(value);
    }
}

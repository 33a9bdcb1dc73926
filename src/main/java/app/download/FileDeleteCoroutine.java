/*
 * Renames a file within its own parent directory as a coroutine body; despite the class name,
 * nothing is deleted, and the two-argument invoke builds a fresh instance and runs its body at
 * once.
 */
package app.download;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.io.File;

public final class FileDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final String newName;

    public FileDeleteCoroutine(File file, String str, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.newName = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A fresh coroutine for each call keeps that run's continuation apart from the template
        // instance that holds file and newName.
        FileDeleteCoroutine coroutine = (FileDeleteCoroutine) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so invoke ignores what it returns and always yields
        // Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FileDeleteCoroutine(this.file, this.newName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        String newName = this.newName;
        // The target is a sibling of the file: renaming "a/old.bin" to "new.bin" targets
        // "a/new.bin".
        this.file.renameTo(new File(this.file.getParentFile(), newName));
        return Unit.INSTANCE;
    }
}

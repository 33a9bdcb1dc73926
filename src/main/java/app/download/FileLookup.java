/*
 * Coroutine body that looks up a file under a directory. It returns the absolute path of the entry
 * that PlayerUtils.findMatchingFile picks for the given name, or null when the directory is absent
 * or nothing matches. invoke first builds a fresh instance through create, which carries both
 * captured strings over, and then runs it with Unit.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.File;

public final class FileLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $directory;
    public final String $fileName;

    public FileLookup(String directory, String fileName, Continuation continuation) {
        super(2, continuation);
        this.$directory = directory;
        this.$fileName = fileName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileLookup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileLookup(this.$directory, this.$fileName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows before any file access if the coroutine resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        File file = new File(this.$directory);
        // A missing directory yields null without searching.
        if (!file.exists()) {
            return null;
        }
        File findMatchingFile = PlayerUtils.findMatchingFile(file, this.$fileName);
        if (findMatchingFile != null) {
            return findMatchingFile.getAbsolutePath();
        }
        return null;
    }
}

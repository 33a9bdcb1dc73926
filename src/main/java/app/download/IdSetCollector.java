package app.download;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import java.util.Iterator;
import java.util.Set;

public final class IdSetCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Set ids;
    public final TaskDetailViewModel repository;

    public IdSetCollector(Set ids, TaskDetailViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.ids = ids;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IdSetCollector idSetCollector = (IdSetCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke runs it to completion at once and returns Unit.
        idSetCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; every copy shares the same ids set and view model.
        return new IdSetCollector(this.ids, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Deletes one id at a time in the set's iteration order. Each element has to be a Number
        // and is narrowed with longValue. An exception from deleteTask ends the loop and leaves
        // the remaining ids untouched.
        Iterator it = this.ids.iterator();
        while (it.hasNext()) {
            long longValue = ((Number) it.next()).longValue();
            this.repository.torrentEngine.deleteTask(longValue);
        }
        return Unit.INSTANCE;
    }
}

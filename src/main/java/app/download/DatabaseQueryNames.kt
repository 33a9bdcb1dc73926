package app.download

import androidx.room.CoroutinesRoom
import com.quavotec.data.db.JiquDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The body of Room's CoroutinesRoom.createFlow for [tableNames]: re-runs [callable] each time the
 * tables change and emits each result to [collector]. It runs on Room's own observer flow; the
 * last argument is the continuation slot of the compiled lambda, not used.
 */
class TableQueryBody(
    private val database: JiquDatabase,
    private val collector: FlowCollector<Any>,
    private val tableNames: Array<String>,
    private val callable: Callable<Any>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collector.emitAll(CoroutinesRoom.createFlow(database, false, tableNames, callable))
    }
}

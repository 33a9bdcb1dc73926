package app.download

import androidx.room.CoroutinesRoom
import com.quavotec.data.db.JiquDatabase
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The collector a [DatabaseQueryTask] emits the query results to (Room's createFlow body runs as a FlowCollector). */
typealias ValueCollector = FlowCollector<Any>

/** kotlinx's [coroutineScope] under [DatabaseQueryTask]'s name. */
object CoroutineSupport {
    suspend fun scoped(block: suspend (CoroutineScope) -> Unit) {
        coroutineScope { block(this) }
    }
}

/**
 * The body of Room's CoroutinesRoom.createFlow for [tableNames]: re-runs [callable] each time the
 * tables change and emits each result to [collector]. It runs on Room's own observer flow; the
 * last argument is the continuation slot of the compiled lambda, not used.
 */
class TableQueryBody(
    private val database: JiquDatabase,
    private val collector: ValueCollector,
    private val tableNames: Array<String>,
    private val callable: Callable<Any>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collector.emitAll(CoroutinesRoom.createFlow(database, false, tableNames, callable))
    }
}

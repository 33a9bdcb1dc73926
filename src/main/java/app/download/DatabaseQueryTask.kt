package app.download

import com.quavotec.data.db.JiquDatabase
import java.util.concurrent.Callable

class DatabaseQueryTask(
    private val database: JiquDatabase,
    private val tableNames: Array<String>,
    private val callable: Callable<Any>
) {
    suspend fun execute(collector: ValueCollector) {
        // Runs the query body in its own scope, tied to these tables and this collector.
        CoroutineSupport.scoped(TableQueryBody(database, collector, tableNames, callable, null))
    }
}

/*
 * Runs TableQueryBody inside a fresh coroutine scope, passing it the database, table names,
 * callable and collector, so execute returns only after that body and its children finish.
 */
package app.download

import com.quavotec.data.db.JiquDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DatabaseQueryTask(
    private val database: JiquDatabase,
    private val tableNames: Array<String>,
    private val callable: Callable<Any>
) {
    suspend fun execute(collector: FlowCollector<Any>) {
        coroutineScope(TableQueryBody(database, collector, tableNames, callable, null))
    }
}

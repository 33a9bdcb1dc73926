/*
 * Wraps its arguments in a ScopedBlock with a null final argument and passes it to
 * ScopeRunner.run.
 */
package app.download

class ScopedTask(private val target: Any?, private val source: Any?, private val config: MotionConfig, private val scope: MotionScope, private val threshold: Float) {
    suspend fun run() {
        ScopeRunner.run(ScopedBlock(target, source, config, scope, threshold, null))
    }
}

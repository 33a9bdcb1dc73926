package app.download

/**
 * The composition a RecomposeScopeHandle belongs to (compose-runtime's RecomposeScopeOwner):
 * invalidates a scope for an instance and is told when a scope is released.
 */
interface CompositionOwner {
    fun invalidate(scope: RecomposeScopeHandle, instance: Any?): Int

    var pendingRelease: Boolean
}

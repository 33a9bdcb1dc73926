package app.download

/** Passes a click on to a callback (kind 19: the 关于即取 row opens the about screen). */
class ForwardingAction(private val target: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        target()
    }
}

package app.download

/** Click lambdas; kind 3 is the player's controls panel, whose click does nothing but keep taps off the video below. */
class ClickActionLambda(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> Unit
        }
    }
}

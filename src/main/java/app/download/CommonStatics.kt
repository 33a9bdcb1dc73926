package app.download

object CommonStatics {
    /**
     * The settings screen's battery-optimisation state before [PowerStateEffect] first reads it:
     * true means the app is not on the whitelist yet.
     */
    @JvmField
    val INITIAL_POWER_STATE: Boolean = false
}

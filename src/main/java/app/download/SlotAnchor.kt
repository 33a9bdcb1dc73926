package app.download

/** A scope's anchor in the slot table (compose-runtime's Anchor): valid while its group exists. */
interface SlotAnchor {
    fun isValid(): Boolean
}

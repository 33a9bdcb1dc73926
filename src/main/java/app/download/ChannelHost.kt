package app.download

/** What ChannelReceiveJob drains: its connection's inbox. */
interface ChannelHost {
    val connection: Connection

    interface Connection {
        val inbox: Inbox
    }

    interface Inbox {
        suspend fun drain()
    }
}

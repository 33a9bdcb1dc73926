/*
 * Suspends until the channel connection's inbox drain call returns.
 */
package app.download

class ChannelReceiveJob(private val channel: ChannelHost) {
    suspend fun run() {
        channel.connection.inbox.drain()
    }
}

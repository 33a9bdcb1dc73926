package app.download

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Carries links shared into the app (a VIEW intent's data, a SEND intent's text) from MainActivity
 * to the home view model. A link posted before the view model collects waits in the channel, and
 * each link is received once.
 */
class IncomingLinkBus {
    private val channel = Channel<TextCommand>(Channel.UNLIMITED)

    val links: Flow<TextCommand> = channel.receiveAsFlow()

    fun post(link: String) {
        channel.trySend(TextCommand(link))
    }
}

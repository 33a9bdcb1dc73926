package app.download

import coil.ComponentRegistry
import coil.EventListener
import coil.fetch.SourceResult
import coil.request.ImageRequest
import coil.request.Options

/**
 * Coil's engine interceptor (EngineInterceptor, internal there) under its obfuscated name: [a]
 * decodes a fetched source with the registry's decoders for the request.
 */
interface Eq {
    suspend fun a(
        fetchResult: SourceResult,
        components: ComponentRegistry,
        request: ImageRequest,
        mappedData: Any?,
        options: Options,
        eventListener: EventListener,
    ): Any?
}

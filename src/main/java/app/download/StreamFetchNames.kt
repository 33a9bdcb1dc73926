package app.download

/** Coil's types under the obfuscated names StreamFetchJob uses. */
typealias V70 = coil.fetch.SourceResult
typealias Le = coil.ComponentRegistry
typealias mz = coil.request.ImageRequest
typealias oP = coil.request.Options
typealias Uq = coil.EventListener

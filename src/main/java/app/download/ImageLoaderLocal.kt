package app.download

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult

/** Coil's ImageLoader (ScopedLaunchCoroutine2 holds the real loader under this name). */
typealias ImageLoaderLocal = ImageLoader

/**
 * Runs [request] the way RealImageLoader's executeMain does for a request type: 1 executes it,
 * any other type enqueues it and waits for its result.
 */
suspend fun ImageLoader.load(request: ImageRequest, type: Int): ImageResult =
    if (type == 1) execute(request) else enqueue(request).job.await()

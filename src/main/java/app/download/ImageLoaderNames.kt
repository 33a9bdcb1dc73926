package app.download

import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.ImageResult

/**
 * RealImageLoader's private executeMain(request, type), from the loader's public calls: type 1
 * executes [request], any other type enqueues it and waits for its result.
 */
suspend fun ImageLoader.executeMain(request: ImageRequest, type: Int): ImageResult =
    if (type == 1) execute(request) else enqueue(request).job.await()

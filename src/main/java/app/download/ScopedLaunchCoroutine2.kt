package app.download

import coil.request.ImageRequest

internal suspend fun scopedLaunchCoroutine2(source: ImageLoaderLocal, options: ImageRequest): Any? {
    // Passes 1 as the final argument and returns the load result unchanged.
    return source.load(options, 1)
}

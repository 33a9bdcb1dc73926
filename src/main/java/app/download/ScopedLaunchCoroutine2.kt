/*
 * Runs the image request through the loader's executeMain with argument 1 and returns its result.
 */
package app.download

import coil.ImageLoader
import coil.request.ImageRequest

internal suspend fun scopedLaunchCoroutine2(source: ImageLoader, options: ImageRequest): Any? {
    return source.executeMain(options, 1)
}

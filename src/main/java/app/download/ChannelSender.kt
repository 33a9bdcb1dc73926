/*
 * Suspends while collecting viewModel.progress into a ClickHandler built around the listener.
 */
package app.download

internal suspend fun collectProgress(viewModel: DownloadViewModel, listener: (String) -> Unit) {
    val clickHandler = ClickHandler(1, listener)
    viewModel.progress.collect(clickHandler)
}

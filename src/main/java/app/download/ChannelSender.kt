package app.download

internal suspend fun collectProgress(viewModel: DownloadViewModel, listener: HistoryClickListener) {
    val clickHandler = ClickHandler(1, listener)
    viewModel.progress.collect(clickHandler)
}

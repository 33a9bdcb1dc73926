package app.download

/** What [PreviewDownloader] tells the preview screen about downloading the previewed link. */
sealed class PlaylistEvent {
    class Error(val message: String) : PlaylistEvent()
    class Started(val name: String) : PlaylistEvent()
    class Completed(val name: String, val taskId: Long) : PlaylistEvent()
}

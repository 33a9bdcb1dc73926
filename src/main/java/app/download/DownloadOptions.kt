package app.download

/** Options a [PreviewBatchDownload] hands to each [SegmentWorker]; the workers read none of them. */
class DownloadOptions

package app.download

/** Settings a [PreviewBatchDownload] hands to each [SegmentWorker]; the workers read none of them. */
class DownloadSettings

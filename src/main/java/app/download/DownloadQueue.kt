package app.download

/** The parse screen's warning that the link is already in the download list (ParseUiState.duplicateWarning). */
class DownloadQueue

package app.download

/** Events the home view model sends to its screen (DownloadViewModel2.events). */
abstract class MviEvent

/** A link shared into the app was put into the input field; the screen offers to parse it. */
class LinkDetectedEvent(val link: String) : MviEvent()

/** Links added in one batch: added tasks, and links skipped because they were already in the list. */
class TasksAddedEvent(val added: Int, val skipped: Int) : MviEvent()

package app.download

/** A link to put into the home screen's input field (IncomingLinkBus carries them). */
class TextCommand(val text: String)

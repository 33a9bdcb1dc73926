package app.download

/** An event that dismisses what the screen shows (EventAdapter's handleSignal clears its holder on it). */
class DismissEvent : MviEvent()

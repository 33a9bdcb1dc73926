package app.download

/** One entry of the player's episode list: a task of the same link and its file name. */
data class PlaylistItem(@JvmField val id: Long, @JvmField val fileName: String)

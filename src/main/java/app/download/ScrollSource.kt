package app.download

/** foundation's MutatePriority (UserInput for a drag). */
typealias ScrollSource = androidx.compose.foundation.MutatePriority

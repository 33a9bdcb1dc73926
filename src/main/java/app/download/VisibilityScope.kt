package app.download

import androidx.compose.animation.AnimatedVisibilityScope

/** The AnimatedVisibility scope as PlayerControlsContent takes it (PlayerScreen hands it in). */
class VisibilityScope(scope: AnimatedVisibilityScope) : AnimatedVisibilityScope by scope

package app.download

import androidx.compose.runtime.MutableFloatState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

// LoadPlaylistCoroutine is navigation-compose's NavHost predictive-back block; its names are the
// real ComposeNavigator, NavBackStackEntry and the progress as a MutableFloatState.

typealias PlaylistController = ComposeNavigator
typealias PlaylistEntry = NavBackStackEntry
typealias FloatConsumer = MutableFloatState

/** Sets the back progress. */
internal fun MutableFloatState.accept(value: Float) {
    floatValue = value
}

/** ComposeNavigator.prepareForTransition. */
internal fun ComposeNavigator.select(entry: NavBackStackEntry) = prepareForTransition(entry)

/** ComposeNavigator.popBackStack. */
internal fun ComposeNavigator.finish(entry: NavBackStackEntry, savedState: Boolean) = popBackStack(entry, savedState)

package app.download

import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptions

// FlowCollectorAdapter mode 5 (the deep link) under the names it uses: the navOptions of a
// NavigationLambda kind (which sets NavigateOptions, not navigation's builder), and the
// activity's pending link cleared through setValue, as Java writes it.

internal fun navOptions(setup: NavigationLambda): NavOptions = NavigateOptions.options(setup)

internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

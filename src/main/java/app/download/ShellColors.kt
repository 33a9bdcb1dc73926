package app.download

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// The card background and secondary text colours of the material theme, as packed ARGB longs
// (AppColors, until the foundation's ThemeColors compiles).

@Composable
fun shellSurfaceColor(): Long = MaterialTheme.colorScheme.surface.value.toLong()

@Composable
fun shellSecondaryTextColor(): Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

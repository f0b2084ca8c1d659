/*
 * Stands in for the map in inspection mode, showing a headline-styled label centered in a Box that
 * takes the caller's modifier.
 */
package ru.alneria.sdk.compose.map.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun MapComposablePlaceholder(modifier: Modifier) {
    Box (
        modifier = modifier,
        contentAlignment = Alignment.Center
    )
    {
        Text("Example Map", style = MaterialTheme.typography.headlineSmall)
    }
}

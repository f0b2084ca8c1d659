/*
 * Draws the search results dropdown as a white, rounded, shadowed surface whose size adapts
 * through AppDimensions, and fills it with SearchResultsContent built from the same state and
 * callbacks. The search text, expansion and focus flags are shared MutableState objects passed
 * straight through, so changes made inside the results reach whoever owns them. The class is a
 * composable function of AnimatedVisibilityScope, so an instance can be passed as
 * AnimatedVisibility content.
 */
package app.map.components

import android.location.Location
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppDimensions
import app.map.components.AmenityFilters.Amenity
import app.ui.AppShapes

class MapSearchBarContent(
    val userLocation: Location?,
    val searchText: MutableState<String>,
    val isExpanded: MutableState<Boolean>,
    val isFocused: MutableState<Boolean>,
    val focusManager: FocusManager,
    val onDismissAction: (Any?) -> Unit,
    val onFilterAction: (Any?) -> Unit,
    val onClearAction: (Any?) -> Unit,
    val onSelectAction: (Amenity, Any?) -> Unit,
    val excludedKeys: Set<Any?>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
            scope: AnimatedVisibilityScope
    ) {
        val modifier = Modifier.fillMaxWidth()
        val dropdownHeight = AppDimensions.adaptiveDp(
                300.dp,
                400.dp,
                500.dp,
                600.dp,
                280.dp,
                680.dp
        )
        // heightIn sets only an upper bound, so the dropdown is capped at dropdownHeight but can
        // still shrink to fit a short result list.
        val heightModifier =
                modifier.heightIn(max = dropdownHeight)
        val offsetY =
                AppDimensions.adaptiveDp(
                        4.dp,
                        8.dp,
                        12.dp,
                        16.dp
                )
        // The padding comes after heightIn, so the top offset counts toward the capped height.
        // Because this chain reaches Surface ahead of its own background and shape, the offset
        // appears as an unpainted gap above the white card.
        val padding =
                heightModifier.padding(top = offsetY)
        val shape = RoundedCornerShape(AppShapes.medium)
        val containerColor = Color.White
        Surface(
                modifier = padding,
                shape = shape,
                color = containerColor,
                shadowElevation = 8.dp
        ) {
            // Each constructor value is forwarded in the same order, with excludedKeys passed
            // through unchanged as the last argument.
            SearchResultsContent(
                    userLocation,
                    searchText,
                    isExpanded,
                    isFocused,
                    focusManager,
                    onDismissAction,
                    onFilterAction,
                    onClearAction,
                    onSelectAction,
                    excludedKeys
            ).invoke(currentComposer, 0)
        }
    }
}

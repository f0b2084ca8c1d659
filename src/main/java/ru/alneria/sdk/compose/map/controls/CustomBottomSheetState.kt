/*
 * Wraps a Material 3 scaffold state so callers can collapse or expand its bottom sheet from
 * coroutines.
 */
package ru.alneria.sdk.compose.map.controls

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class CustomBottomSheetState internal constructor(
    internal val scaffoldState: BottomSheetScaffoldState,
) {
    /**
     * Collapsing is a partial expand rather than hiding the sheet.
     */
    suspend fun collapse() {
        scaffoldState.bottomSheetState.partialExpand()
    }

    suspend fun expand() {
        scaffoldState.bottomSheetState.expand()
    }
}

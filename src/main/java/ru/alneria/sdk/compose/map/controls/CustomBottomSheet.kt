/*
 * Shows a bottom sheet in a width-limited box, with an optional colour layer behind it whose
 * opacity follows how far the sheet is expanded. CustomBottomSheet stores the container's maximum
 * height during layout and the sheet content's measured height. A LaunchedEffect watches the
 * sheet's vertical offset and passes all three values to calculateVisibility. The result sets the
 * fade opacity and is reported through onVisibilityChanged. Tapping the visible fade layer moves
 * the sheet back to its partially expanded state.
 */
package ru.alneria.sdk.compose.map.controls

import android.content.res.Configuration
import androidx.annotation.Px
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.round

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomBottomSheet(
	state: CustomBottomSheetState = rememberCustomBottomSheetState(),
	onVisibilityChanged: (CustomBottomSheetVisibility) -> Unit,
	sheetPeekHeight: Dp,
	fadeColor: Color?,
	landscapeHorizontalPadding: Dp,
	sheetContent: @Composable () -> Unit
) {
	val density = LocalDensity.current
	val configuration = LocalConfiguration.current
	val coroutineScope = rememberCoroutineScope()
	// expandProgress drives the Fader's alpha. sheetHeight and containerHeight stay 0 until first
	// measured, and calculateVisibility returns null while either is 0.
	var expandProgress by remember { mutableFloatStateOf(0f) }
	var sheetHeight by remember { mutableIntStateOf(0) }
	var containerHeight by remember { mutableIntStateOf(0) }
	
	if (fadeColor != null) {
		Fader(expandProgress, fadeColor) {
			coroutineScope.launch { state.scaffoldState.bottomSheetState.partialExpand() }
		}
	}
	
	Box(
		modifier = Modifier.layout { measurable, constraints ->
			val landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
			val horizontalPaddingPx = with(density) { landscapeHorizontalPadding.toPx() }.toInt()
			// In landscape the sheet takes half the width minus padding on both sides. For
			// example, maxWidth 2000 px and a padding of 32 px give 1000 - 64 = 936 px, and the
			// sheet is placed at x = 32.
			val sheetMaxWidth = if (landscape) constraints.maxWidth / 2 - horizontalPaddingPx * 2 else constraints.maxWidth
			val overriddenConstraints = constraints.copy(
				minWidth = min(sheetMaxWidth, constraints.minWidth),
				maxWidth = sheetMaxWidth
			)
			// Stored during layout so the offset collector can measure the visible height against
			// the full available height, not the narrowed box.
			containerHeight = overriddenConstraints.maxHeight
			
			val placeable = measurable.measure(overriddenConstraints)
			layout(placeable.width, placeable.height) {
				val x = if (landscape) horizontalPaddingPx else 0
				placeable.place(x, 0)
			}
		},
		contentAlignment = Alignment.TopStart
	){
		BottomSheetScaffold(
			sheetContent = {
				Box(Modifier.onSizeChanged { sheetHeight = it.height }){
					sheetContent()
				}
			},
			scaffoldState = state.scaffoldState,
			sheetPeekHeight = sheetPeekHeight,
			sheetMaxWidth = Dp.Unspecified,
			sheetShape = RectangleShape,
			sheetContainerColor = Color.Transparent,
			sheetTonalElevation = 0.dp,
			sheetShadowElevation = 0.dp,
			sheetDragHandle = null,
			topBar = null,
			containerColor = Color.Transparent
		) {}
	}
	
	val bottomSheetState = state.scaffoldState.bottomSheetState
	
	// Keyed on the peek height so a new peek value restarts collection with the matching pixel
	// threshold.
	LaunchedEffect(bottomSheetState, sheetPeekHeight) {
		snapshotFlow {
			// requireOffset throws before the sheet has been laid out. NaN stands for that case
			// and makes calculateVisibility return null.
			try {
				state.scaffoldState.bottomSheetState.requireOffset()
			} catch (e: IllegalStateException) {
				Float.NaN
			}
		}.distinctUntilChanged().collect { offset ->
			val peekPx = with(density) { sheetPeekHeight.toPx() }.toInt()
			// Only non-null results update the fade and notify the caller. distinctUntilChanged
			// already drops repeated offsets.
			calculateVisibility(containerHeight, sheetHeight, offset, peekPx)?.let {
				expandProgress = it.expandProgress
				onVisibilityChanged(it)
			}
		}
	}
}

@Composable
private fun Fader(fade: Float, color: Color, onClickListener: () -> Unit) {
	// Taps are captured only while the layer is visible. At fade 0 no pointer handler is attached.
	val pointerInput = if(!(fade > 0)){Modifier} else Modifier.pointerInput(Unit) {
		detectTapGestures { onClickListener.invoke() }
	}
	
	Box(
		Modifier
			.fillMaxSize()
			.alpha(fade)
			.background(color)
			.then(pointerInput)
	)
}

/**
 * offset is the sheet's top edge in px from the container top, and fullyHiddenSheetHeight is the
 * peek height in px. For example, container 2000, sheet 1000, peek 200 and offset 1400 give
 * visible 600 and range 800, so progress is (600 - 200) / 800 = 0.5. At offset 1800, visible is
 * 200 and progress is 0.
 */
internal fun calculateVisibility(
	containerHeight: Int,
	sheetHeight: Int,
	offset: Float,
	@Px fullyHiddenSheetHeight: Int
) : CustomBottomSheetVisibility? {
	if (offset.isNaN() || sheetHeight <= 0 || containerHeight <= 0) {
		return null
	}
	val visibleHeight = containerHeight - offset
	val partiallyVisibleSheetHeight = sheetHeight - fullyHiddenSheetHeight
	// Returns null when the offset lies below the container or when the sheet is no taller than
	// its peek height, which would make the division meaningless.
	if (visibleHeight < 0 || partiallyVisibleSheetHeight <= 0) {
		return null
	}
	val partiallyVisibleSheetHeightPercentage = ( visibleHeight - fullyHiddenSheetHeight ) / partiallyVisibleSheetHeight
	// rounded to two decimal places
	val expandProgress = (round(partiallyVisibleSheetHeightPercentage * 100) / 100).coerceIn(0f, 1f)
	return CustomBottomSheetVisibility(
		visibleHeight.toInt(),
		expandProgress,
		fullyHiddenSheetHeight
	)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberCustomBottomSheetState() : CustomBottomSheetState {
	val density = LocalDensity.current
	// Held in remember so the same SheetState survives recomposition. skipHiddenState keeps the
	// sheet from collapsing below its peek height, and both thresholds are computed from density
	// when they are read.
	val partiallyExpandedState = remember {
		mutableStateOf(
			SheetState(
				skipPartiallyExpanded = false,
				positionalThreshold = { with(density) { 56.dp.toPx() } },
				velocityThreshold = { with(density) { 125.dp.toPx() } },
				initialValue = SheetValue.PartiallyExpanded,
				confirmValueChange = { true },
				skipHiddenState = true
			)
		)
	}
	val scaffoldState = rememberBottomSheetScaffoldState(partiallyExpandedState.value)
	// The wrapper is rebuilt only when the scaffold state instance changes.
	return remember(scaffoldState) { CustomBottomSheetState(scaffoldState) }
}

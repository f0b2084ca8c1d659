/*
 * Shows the floors of an indoor map as a short vertical column of buttons, topmost level at the
 * top, on top of an IndoorControlModel. IndoorComposable turns the model's level names and active
 * index into Compose state and sends taps and marked levels back to it. IndoorLevels draws the
 * list, fades the edges that have hidden items and scrolls so the active level sits near the
 * middle. Each call into the SDK model is wrapped in a use block on the value of
 * setupBssEventsSourceFromSdkViaReflection.
 */
package ru.alneria.sdk.compose.map.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.min

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.compose.map.internal.collectAsState
import ru.alneria.sdk.map.IndoorControlModel
import ru.alneria.sdk.map.Map

/** Default amount of visible items at the time. */
private const val MaxVisibleLevels = 5

/** Default level container corners radius. */
private val CornerRadius = 8.dp

/** Default marker size. */
private val LevelMarkerSize = 8.dp

/** Default container width. */
private val LevelItemWidth = 44.dp

/** Default container height. */
private val LevelItemHeight = 40.dp

/**
 * Indoor control composable.
 * @param map Map.
 * @param markedLevels Set of levels to be marked.
 * @param colors Indoor composable colors.
 */
@Composable
fun IndoorComposable(
    map: Map,
    markedLevels: Set<LevelId> = setOf(),
    colors: IndoorComposableColors = IndoorComposableDefaults.colors()
) {
    // The model is keyed on map, so a new Map instance gets a new IndoorControlModel while
    // recompositions reuse the old one.
    val model = remember(map) {
        setupBssEventsSourceFromSdkViaReflection().use { IndoorControlModel(map) }
    }
    // Both channels are collected as Compose state, so new level names or a new active index
    // recompose the control.
    val levelNames by setupBssEventsSourceFromSdkViaReflection()
        .use { model.levelNamesChannel }
        .collectAsState(model)
    val activeLevelIndex by setupBssEventsSourceFromSdkViaReflection()
        .use { model.activeLevelIndexChannel }
        .collectAsState(model)

    // The marked set is sent again whenever the model or the set changes, not on every
    // recomposition.
    LaunchedEffect(model, markedLevels) {
        setupBssEventsSourceFromSdkViaReflection().use {
            model.setMarkedLevels(markedLevels)
        }
    }

    // Until the model reports an active level index, nothing is drawn; the model's Long index is
    // narrowed to Int for the UI and widened back in the callbacks.
    activeLevelIndex?.let {
        IndoorLevels(
            activeLevelIndex = it.toInt(),
            levelNames = levelNames,
            colors = colors,
            isLevelMarked = { index ->
                setupBssEventsSourceFromSdkViaReflection().use {
                    model.isLevelMarked(index.toLong())
                }
            },
            activeLevelIndexChanged = { index ->
                setupBssEventsSourceFromSdkViaReflection().use {
                    model.setActiveLevelIndex(index.toLong())
                }
            },
        )
    }
}

@Composable
internal fun IndoorLevel(
    name: String,
    selected: Boolean,
    marked: Boolean,
    colors: IndoorComposableColors,
    onSelected: () -> Unit
) {
    // Each row fills the column width at a fixed height; the selected row swaps both background
    // and text colors.
    Box(
        modifier = Modifier.fillMaxWidth()
            .height(LevelItemHeight)
            .background(if (selected) colors.selectedItemBackgroundColor else colors.itemBackgroundColor)
            .clickable(onClick = onSelected),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = name,
            color = if (selected) colors.selectedItemTextColor else colors.itemTextColor,
        )

        // Marked levels get a small dot in the top-end corner, 5dp in from the edges.
        if (marked) {
            Box(
                modifier = Modifier
                    .padding(5.dp)
                    .size(LevelMarkerSize)
                    .background(colors.markedItemBackgroundColor, CircleShape)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
private fun IndoorLevels(
    activeLevelIndex: Int,
    levelNames: List<String>,
    colors: IndoorComposableColors,
    isLevelMarked: (Int) -> Boolean,
    activeLevelIndexChanged: (Int) -> Unit
) {
    // With zero or one level there is nothing to switch between, so no control is drawn.
    if (levelNames.size < 2) {
        return
    }
    val levelNamesReversed = remember(levelNames) { levelNames.reversed() }

    val lazyListState = rememberLazyListState()
    // The column shows at most five rows; with 3 levels the box is 3 × 40dp = 120dp tall, with 8
    // levels it stays at 200dp and the rest scrolls.
    val numberOfVisibleLevels = min(levelNames.size, MaxVisibleLevels)

    // Indexes of the first and last fully visible items (or of all visible ones if none fits fully).
    val visibleLevelIndexes by remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) {
                return@derivedStateOf Pair(0, 0)
            }
            val viewportStart = layoutInfo.viewportStartOffset
            val viewportEnd = layoutInfo.viewportEndOffset
            // A row counts only if it lies wholly inside the viewport; if none does, the first and
            // last partly visible rows are used.
            val (firstItem, lastItem) = visibleItems
                .filter { item -> item.offset >= viewportStart && item.offset + item.size <= viewportEnd }
                .toList()
                .run {
                    if (isEmpty()) {
                        visibleItems.first() to visibleItems.last()
                    } else {
                        first() to last()
                    }
                }

            Pair(firstItem.index, lastItem.index)
        }
    }

    Box(
        modifier = Modifier
            .width(LevelItemWidth)
            .height(LevelItemHeight * numberOfVisibleLevels)
            .clip(RoundedCornerShape(CornerRadius))
            .background(colors.containerBackgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            state = lazyListState
        ) {
            // List position and level index run in opposite directions: with 3 levels, position 0
            // is level 2 and position 2 is level 0.
            itemsIndexed(levelNamesReversed) { index, levelName ->
                val currentLevelIndex = levelNamesReversed.size - 1 - index
                IndoorLevel(
                    name = levelName,
                    selected = currentLevelIndex == activeLevelIndex,
                    marked = isLevelMarked(currentLevelIndex),
                    colors = colors
                ) {
                    activeLevelIndexChanged(currentLevelIndex)
                }
            }
        }
        // The top edge fades when rows are hidden above the first fully visible one, the bottom
        // edge when rows are hidden below the last.
        IndoorLevelsFader(
            firstFaded = visibleLevelIndexes.first > 0,
            lastFaded = visibleLevelIndexes.second < levelNames.size - 1,
            colors = colors
        )
    }

    // Runs on each change of the active level and scrolls so that level sits near the middle of
    // the visible rows.
    LaunchedEffect(activeLevelIndex) {
        val targetIndex = levelNames.size - 1 - activeLevelIndex
        // With 8 levels and active level 1, the target position is 6, minus 5 / 2 = 2 gives 4,
        // clamped to at most 8 − 5 = 3, so positions 3 to 7 are shown.
        val scrollIndex = (targetIndex - numberOfVisibleLevels / 2).coerceIn(
            0,
            maxOf(0, levelNames.size - numberOfVisibleLevels)
        )
        lazyListState.animateScrollToItem(scrollIndex)
    }
}

@Composable
private fun IndoorLevelsFader(
    firstFaded: Boolean,
    lastFaded: Boolean,
    colors: IndoorComposableColors
) {
    // The overlay covers the whole container and draws nothing when neither edge is faded.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (firstFaded) {
            // A one-row-high gradient from the container color to transparent hides the partly cut
            // row at the top; the bottom one mirrors it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LevelItemHeight)
                    .background(
                        brush = Brush.verticalGradient(colors = listOf(colors.containerBackgroundColor, Color.Transparent))
                    )
                    .align(Alignment.TopStart)
            )
        }
        if (lastFaded) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LevelItemHeight)
                    .background(
                        brush = Brush.verticalGradient(colors = listOf(Color.Transparent, colors.containerBackgroundColor))
                    )
                    .align(Alignment.BottomStart)
            )
        }
    }
}

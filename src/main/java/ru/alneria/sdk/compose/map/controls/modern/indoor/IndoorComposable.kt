/*
 * Renders a vertical building-level picker for a map: IndoorComposable collects the view model's
 * indoor state, decides whether the control is shown, and passes the level names, active index and
 * callbacks to IndoorLevels. IndoorLevels can place a roof row above a fixed-height LazyColumn.
 * The LazyColumn lists the levels in reverse, so the last entry of levelNames sits on top, and
 * each row is drawn by IndoorLevel. Derived state tracks which rows are fully inside the viewport,
 * and IndoorLevelsFader lays gradients over an edge that hides more levels. A LaunchedEffect
 * scrolls to centre the active level each time it changes, while the previews drive IndoorLevels
 * from local state.
 */
package ru.alneria.sdk.compose.map.controls.modern.indoor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import ru.alneria.sdk.compose.internal.setupBssEventsSourceFromSdkViaReflection
import ru.alneria.sdk.compose.map.R

/**
 * With the roof row above the list, the list shows at most 4 rows, so the whole control is at most
 * 5 rows tall with or without the roof.
 */
private const val MaxVisibleLevelsWithRoof = 4
private const val MaxVisibleLevelsWithoutRoof = 5

/**
 * LevelItemHeight sets each row's height, the unit of the list viewport's height and the height of
 * each fade overlay.
 */
private val CornerRadius = 10.dp
private val LevelMarkerSize = 8.dp
private val LevelItemWidth = 44.dp
private val LevelItemHeight = 44.dp

/**
 * Composable action, showing a list of available building levels and allowing user to tap one item to
 * make it visible on the map. The currently selected level is highlighted.
 * Additionally, the user can "see through" the roof of the building, allowing to see all the levels.
 *
 * The control size and position depend on the control content.
 *
 * The control is hidden when :
 * - levelName is empty when showRoof is true
 * - levelName has less than two items when showRoof is false
 *
 * @param viewModel use to manage the state of this composable.
 * @param showRoof whether to show the building roof button.
 * If set to **false**, the levels list is hidden when only one level is available.
 * If set to **true**, the roof button is displayed above the levels list.
 * The **default** value is **true**.
 * @param colors describe the control color set.
 * See [IndoorComposableDefaults.lightColors] and [IndoorComposableDefaults.darkColors] for the default color sets.
 */
@Composable
fun IndoorComposable(viewModel: IndoorViewModel, showRoof: Boolean = true, colors: IndoorComposableColors = IndoorComposableDefaults.INSTANCE.colors(currentComposer, 0)) {
    // collectAsState recomposes this function whenever indoorState emits a new value.
    val state by viewModel.indoorState.collectAsState()
    // With the roof shown, one level is enough, since the roof row makes two choices; without it,
    // at least two levels are needed. IndoorLevels repeats this check.
    if ((showRoof && state.levelNames.isNotEmpty()) || (!showRoof && state.levelNames.count() > 1)) {
        IndoorLevels(
            activeLevelIndex = state.activeLevelIndex,
            levelNames = state.levelNames,
            showRoof = showRoof,
            colors = colors,
            isLevelMarked = { idx ->
                setupBssEventsSourceFromSdkViaReflection().use {
                    // Runs once per composed row, inside the use block, so the object returned by
                    // setupBssEventsSourceFromSdkViaReflection is closed after each query, even if
                    // isLevelMarked throws.
                    viewModel.isLevelMarked(idx)
                }
            },
            activeLevelIndexChanged = { idx ->
                viewModel.selectLevel(idx)
            }
        )
    }
}

/**
 * Draws one full-width, 44dp-high clickable row: the selected flag swaps both the background
 * colour and the text or icon colour, and marked adds a dot in the top-end corner.
 */
@Composable
internal fun IndoorLevel(name: String, selected: Boolean, marked: Boolean, colors: IndoorComposableColors, onSelected: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(LevelItemHeight)
            .background(
                if (selected) colors.selectedItemBackgroundColor
                else colors.itemBackgroundColor
            )
            .clickable(onClick = onSelected),
        contentAlignment = Alignment.Center
    ) {
        // An empty name is how IndoorLevels asks for the roof row, so any level whose name is
        // empty is also drawn as the roof icon.
        if (name.isEmpty()) {
            Icon(
                painter = painterResource(id = R.drawable.dgis_roof),
                contentDescription = "Roof",
                modifier = Modifier.size(22.dp),
                tint = if (selected) colors.selectedItemTextColor else colors.itemTextColor,
            )
        } else {
            Text(
                text = name,
                color = if (selected) colors.selectedItemTextColor else colors.itemTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.015).em,
                lineHeight = 22.sp
            )
        }

        // The marker is an 8dp circle inset 5dp from the top-end corner, drawn over the label.
        if (marked) {
            Box(
                modifier = Modifier
                    .padding(5.dp)
                    .size(LevelMarkerSize)
                    .background(
                        color = colors.markedItemBackgroundColor,
                        shape = CircleShape
                    )
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Indexes passed to isLevelMarked and activeLevelIndexChanged are positions in levelNames, not in
 * the reversed list, and a null active index means the roof is selected.
 */
@Composable
private fun IndoorLevels(
    activeLevelIndex: Int?,
    levelNames: List<String>,
    showRoof: Boolean,
    colors: IndoorComposableColors,
    isLevelMarked: (level: Int) -> Boolean,
    activeLevelIndexChanged: (Int?) -> Unit
) {
    // Same visibility rule as IndoorComposable, so direct callers such as the preview get
    // identical hiding.
    if ((showRoof && levelNames.isEmpty()) || (!showRoof && levelNames.size < 2)) {
        return
    }

    // Reversed so the highest entry appears at the top; remember keyed on levelNames reverses
    // again only when the list changes.
    val reversedLevelNames = remember(levelNames) { levelNames.reversed() }
    val listState = rememberLazyListState()

    // For example, 9 levels without the roof give 5 visible rows, while 3 levels with the roof
    // give 3.
    val visibleCount = minOf(
        levelNames.size,
        if (showRoof) MaxVisibleLevelsWithRoof else MaxVisibleLevelsWithoutRoof
    )

    // First and last indexes of the fully visible list items (or of all visible items if none is fully visible).
    val visibleLevelIndexes by remember {
        // derivedStateOf reads layoutInfo, which changes while scrolling, but triggers
        // recomposition only when the resulting pair changes. The pair holds positions in the
        // reversed list, and an empty layout yields (0, 0).
        derivedStateOf {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) return@derivedStateOf Pair(0, 0)
            val topOffset = listState.layoutInfo.viewportStartOffset
            val bottomOffset = listState.layoutInfo.viewportEndOffset
            // A row counts only if its top and bottom both lie inside the viewport, so a row
            // partly scrolled out is excluded.
            val fullyVisibleIndexes = visibleItems.filter { item ->
                item.offset >= topOffset && item.offset + item.size <= bottomOffset
            }
            // When no row fits entirely, for example if the viewport is shorter than a row, the
            // partly visible range is used instead.
            if (fullyVisibleIndexes.isEmpty()) {
                Pair(visibleItems.first().index, visibleItems.last().index)
            } else {
                Pair(fullyVisibleIndexes.first().index, fullyVisibleIndexes.last().index)
            }
        }
    }

    Box(
        modifier = Modifier
            .width(LevelItemWidth)
            .clip(RoundedCornerShape(CornerRadius))
            .background(colors.containerBackgroundColor)
        ,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (showRoof) {
                IndoorLevel(
                    name = "",
                    selected = activeLevelIndex == null,
                    marked = false,
                    colors = colors,
                    onSelected = {
                        activeLevelIndexChanged(null)
                    }
                )
            }
            // The height is rounded to whole pixels per row before multiplying, so the viewport is
            // an exact multiple of the row height.
            Box(
                modifier = Modifier
                    .width(LevelItemWidth)
                    .height(with(LocalDensity.current) { (LevelItemHeight.roundToPx() * visibleCount).toDp() })
            ) {
                LazyColumn(state = listState) {
                    itemsIndexed(
                        items = reversedLevelNames,
                    ) { index, name ->
                        val levelIndex = reversedLevelNames.size - 1 - index
                        // A null active index selects the roof, so no level row is highlighted
                        // then.
                        val selected = activeLevelIndex != null && levelIndex == activeLevelIndex

                        IndoorLevel(
                            name = name,
                            selected = selected,
                            marked = isLevelMarked(levelIndex),
                            colors = colors,
                            onSelected = {
                                activeLevelIndexChanged(levelIndex)
                            }
                        )
                    }
                }

                // The top fade shows when the first fully visible row is not position 0, and the
                // bottom fade when the last one is not the final row. Both lists have the same
                // size, so comparing against levelNames.size is consistent.
                IndoorLevelsFader(
                    firstFaded = visibleLevelIndexes.first > 0 ,
                    lastFaded = visibleLevelIndexes.second < levelNames.size - 1,
                    colors = colors
                )
            }
        }
    }

    // Scroll so that the active level is centered among the visible items.
    LaunchedEffect(activeLevelIndex) {
        // Restarts on every change of activeLevelIndex, and selecting the roof leaves the scroll
        // position as it is.
        if (activeLevelIndex == null) return@LaunchedEffect
        val active = levelNames.size - 1 - activeLevelIndex
        // Example: 9 levels, visibleCount 5, active index 2 gives position 6, so 6 − 2 = 4,
        // clamped to 0..4. The list then shows positions 4 to 8, with the active row in the
        // middle.
        listState.animateScrollToItem((active - visibleCount / 2).coerceIn(0, (levelNames.size - visibleCount).coerceAtLeast(0)))
    }
}

/**
 * Fills the fixed-height box over the list and, being composed after the LazyColumn, draws on top
 * of it. Each fade is one row high and blends the container colour into transparency.
 */
@Composable
private fun IndoorLevelsFader(firstFaded: Boolean, lastFaded: Boolean, colors: IndoorComposableColors) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        if (firstFaded) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LevelItemHeight)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(colors.containerBackgroundColor, Color.Transparent)
                        )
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
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, colors.containerBackgroundColor)
                        )
                    )
                    .align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * Keeps the selection in local state so tapping rows updates the highlight in an interactive
 * preview without a view model.
 */
@Composable
private fun IndoorLevelsPreview(
    levelNames: List<String>,
    showRoof: Boolean = false,
    colors: IndoorComposableColors,
    isMarked: (level: Int) -> Boolean = { false }
) {
    var index by remember { mutableStateOf<Int?>(null) }

    IndoorLevels(
        activeLevelIndex = index,
        levelNames = levelNames,
        showRoof = showRoof,
        colors = colors,
        isLevelMarked = isMarked,
        activeLevelIndexChanged = { idx ->
            index = idx
        }
    )
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun IndoorLevelsPreviewDay() {
    // Builds 9 levels, −4 to −1 and 1 to 5 with no zero, so without the roof the list scrolls and
    // shows fades.
    val negative = -4 until 0
    val positive = 1..5
    val levels = mutableListOf<Int>()
    levels.addAll(negative)
    levels.addAll(positive)

    IndoorLevelsPreview(levelNames = levels.map { it.toString() }, colors = IndoorComposableDefaults.INSTANCE.lightColors)
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun IndoorLevelsPreviewNight() {
    // Three levels with the roof. isMarked gets levelNames indexes, so the even indexes 0 and 2,
    // named "1" and "3", are marked.
    val positive = 1..3
    val levels = positive.toList()

    IndoorLevelsPreview(levelNames = levels.map { it.toString() }, showRoof = true, colors = IndoorComposableDefaults.INSTANCE.darkColors,
        isMarked = { level ->
            level % 2 == 0
        }
    )
}

/*
 * Shows a vertical, scrollable column of floor buttons for a map's indoor plan and keeps it in
 * sync with a native IndoorControlModel. attachToMap creates the model, subscribes updateLevels to
 * its level-name channel and updateActiveLevel to its active-index channel, and pushes the stored
 * markedLevels into it. detachFromMap closes all of that and drops the model. Rows are stored in
 * reverse order, so child i stands for level list.size - 1 - i, and highlighting, marking,
 * scrolling and clicks all convert between the two with that formula. Each model access runs
 * inside a scope from Global.`$setupBssEventsSourceFromSdk`(DGis.context()) that use closes right
 * after, and fade overlays at both ends follow the scroll position.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import kotlin.math.max
import kotlin.math.min
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Global
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.dp
import ru.alneria.sdk.ui.layoutParams

/**
 * Виджет управления отображением плана помещений.
 * Позволяет выбирать этаж и отмечать этажи.
 * @constructor
 * Создает экземпляр виджета
 * @param attrs - AttributeSet для элемента
 * @param defStyleAttr - базовый стиль
 */
open class IndoorControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapControl(context, attrs, defStyleAttr) {

    /**
     * Набор этажей, которые нужно отметить в виджете
     */
    var markedLevels: Set<LevelId> = setOf()
        set(value) {
            // An equal set is ignored, so reassigning the same value neither reaches the model nor
            // redraws marks.
            if (field == value) return

            field = value

            // Before attachToMap the model is null, so the value is only kept in the field here
            // and pushed to the model later by attachToMap.
            Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
                model?.markedLevels = value
            }

            updateMarks()
        }

    /**
     * Holds everything opened in attachToMap: the model, both channel connections and the map's
     * indoorManager.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    private val control: View

    private val scrollView: ScrollView
    private val levelsContainer: ViewGroup
    private val topFade: View
    private val bottomFade: View
    /**
     * Row height, passed both to layoutParams for each row and to dp for the scroll arithmetic.
     */
    private val elementHeight = 40

    /**
     * Non-null only between attachToMap and detachFromMap; outside that span the ?. calls make
     * setters and clicks do nothing.
     */
    private var model: IndoorControlModel? = null

    init {
        View.inflate(context, R.layout.dgis_indoor_control, this)

        control = findViewById<View>(R.id.dgisIndoorControl).also { it.clipToOutline = true }
        scrollView = findViewById(R.id.dgisIndoorControlScrollView)
        levelsContainer = findViewById(R.id.dgisIndoorControlLevelsContainer)
        topFade = findViewById<View>(R.id.dgisIndoorControlTopFade).also { it.alpha = 0f }
        bottomFade = findViewById<View>(R.id.dgisIndoorControlBottomFade).also { it.alpha = 0f }

        // Both listeners recompute the fades, one on every scroll and one after every layout pass,
        // when the content height may have changed.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            updateFade()
        }

        scrollView.viewTreeObserver.addOnGlobalLayoutListener {
            updateFade()
        }

        // With no model yet, this leaves the control empty and hidden.
        updateLevels(emptyList<String>())
    }

    private fun updateLevels(list: List<String>) {
        // Rows are rebuilt from scratch and the scroll is reset to the top on every new name list.
        levelsContainer.removeAllViews()
        scrollView.scrollY = 0
        // A building with zero or one level shows no control.
        control.visibility = if (list.size < 2) View.GONE else View.VISIBLE

        // Levels are listed top-down, so the last name comes first
        for ((index, levelName) in list.reversed().withIndex()) {
            levelsContainer.addView(IndoorControlLevelView(context).apply {
                this.levelName = levelName
                layoutParams = layoutParams(context, ViewGroup.LayoutParams.MATCH_PARENT, elementHeight)
                setOnClickListener {
                    Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
                        // Maps the row back to the model index: with names [B, 1, 2], row 0 shows
                        // "2" and selects index 2.
                        model?.activeLevelIndex = (list.size - 1 - index).toLong()
                    }
                }
            })
        }

        // Reads the current active index once, so the new rows are highlighted right away without
        // waiting for the channel.
        val activeLevelIndex = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            model?.activeLevelIndex
        }?.toInt()
        highlightLevel(activeLevelIndex)
        // post defers the scroll until the queued UI work has run, after the new rows were added.
        post {
            if (activeLevelIndex != null) {
                scrollToShowLevel(activeLevelIndex)
            }
        }

        updateMarks()
    }

    fun updateFade() {
        val scrollY = scrollView.scrollY
        // Pixels of content hidden below the viewport: child height minus viewport height minus
        // scroll offset.
        val bottomY = scrollView.getChildAt(0).height - scrollView.height - scrollView.scrollY
        // Opacity grows with the hidden distance and reaches 1 once it is at least the fade view's
        // height; 20 px scrolled under a 40 px fade gives alpha 0.5.
        topFade.alpha = min(max(0F, scrollY.toFloat() / topFade.height), 1F)
        bottomFade.alpha = min(max(0F, bottomY.toFloat() / bottomFade.height), 1F)
    }

    private fun updateActiveLevel(levelIndex: Int?) {
        highlightLevel(levelIndex)
        if (levelIndex != null) {
            scrollToShowLevel(levelIndex)
        }
    }

    /**
     * Scrolls just enough to keep the row of levelIndex between one and three row heights below
     * the viewport top. Example with 8 rows and step d: maxScroll is 3d, level 0 sits at 7d, so
     * from scrollY 0 it moves to min(3d, 4d) = 3d; level 7 sits at 0, and scrollY becomes max(0,
     * -d) = 0.
     */
    fun scrollToShowLevel(levelIndex: Int) {
        val count = levelsContainer.childCount

        // Only more than five levels need scrolling
        if (count > 5) {
            val density = dp(context, elementHeight)
            // Scrolling is capped at the height of the rows beyond the first five.
            val maxScroll = (count - 5) * density
            // Top offset of the row from the top of the list, with rows stored in reverse.
            val coordinate = (count - 1 - levelIndex) * density

            if (coordinate - scrollView.scrollY < density) {
                scrollView.scrollY = max(0, coordinate - density)
            }
            if (coordinate - scrollView.scrollY > 3 * density) {
                scrollView.scrollY = min(maxScroll, coordinate - 3 * density)
            }
        }
    }

    /**
     * Counts only IndoorControlLevelView children and activates the one whose reversed index
     * equals levelIndex; null clears every highlight.
     */
    private fun highlightLevel(levelIndex: Int?) {
        var index = 0
        for (i in 0 until levelsContainer.childCount) {
            val child = levelsContainer.getChildAt(i)
            if (child is IndoorControlLevelView) {
                child.setIsActive(levelsContainer.childCount - 1 - index == levelIndex)
                index++
            }
        }
    }

    private fun updateMarks() {
        // Without an attached model the marks stay as they are; attachToMap calls this again once
        // the model exists.
        val model = model ?: return

        Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            var index = 0
            for (i in 0 until levelsContainer.childCount) {
                val child = levelsContainer.getChildAt(i)
                if (child is IndoorControlLevelView) {
                    child.setIsMarked(
                        model.isLevelMarked((levelsContainer.childCount - 1 - index).toLong())
                    )
                    index++
                }
            }
        }
    }

    /**
     * Teardown order follows insertion into closeables; model is assigned only after both channels
     * are connected.
     */
    override fun attachToMap(map: Map) {
        val indoorManager = map.indoorManager

        val model = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            IndoorControlModel(map)
        }
        closeables.add(model)

        val levelNamesChannel = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            model.levelNamesChannel
        }
        closeables.add(levelNamesChannel.connect {
            updateLevels(it)
        })

        val activeLevelIndexChannel = Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            model.activeLevelIndexChannel
        }
        closeables.add(activeLevelIndexChannel.connect {
            updateActiveLevel(it?.toInt())
        })

        this.model = model
        Global.`$setupBssEventsSourceFromSdk`(DGis.context()).use {
            // Carries over any markedLevels set before attachment.
            model.markedLevels = markedLevels
        }
        updateMarks()
        // The map's indoorManager is closed together with the rest on detach.
        closeables.add(indoorManager)
    }

    override fun detachFromMap(map: Map) {
        // Closes in insertion order, then clears the list so a later attach starts empty.
        closeables.forEach { it.close() }
        closeables.clear()
        model = null
    }
}

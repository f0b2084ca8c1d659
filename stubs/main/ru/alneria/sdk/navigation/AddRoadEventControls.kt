// Stand-in for the map SDK's AddRoadEventControls (not in the tree): the navigator's panel for adding a road
// event. Its buttons and their layout are not in the tree either, so the panel is empty; it keeps the layout
// hook that the R8 glue ru.alneria.sdk.map.MapControlLayoutListener (index 1) calls on each layout pass.
package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.MapControlLayoutListener

class AddRoadEventControls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MapControl(context, attrs) {
    init {
        viewTreeObserver.addOnGlobalLayoutListener(MapControlLayoutListener(this, 1))
    }

    /** Called after each layout pass: the empty panel has nothing to place. */
    fun onLayoutUpdate() = Unit

    override fun attachToMap(map: Map) = Unit

    override fun detachFromMap(map: Map) = Unit
}

/*
 * Acts as one callback for three map events and picks its job by variant: selecting an animal by
 * id, selecting a static point, or building the disposer for the map's disposable effect. Each
 * constructor stores different objects in the same untyped fields, and invoke casts them back
 * according to variant, so what a field holds depends on which constructor ran. Both selection
 * paths clear the category filters and earlier selections, rebuild the map objects, record the new
 * focus and move the camera to zoom 18.
 */
package app.device

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.AnimalRepository
import app.map.toMapPoint
import app.overlay.MapOverlay
import com.renmefen.app.ui.screens.map.models.MapPoint
import ru.alneria.sdk.compose.map.MapComposableState

/**
 * Variant 0 selects an animal by id, variant 1 selects a static point,
 * variant 2 builds the disposable effect result for the map.
 */
@Suppress("UNCHECKED_CAST")
class MapMarkerLambda : (Any?) -> Any? {
    val variant: Int
    val selectedKey: MutableState<String?>
    val selectedItem: MutableState<String?>
    /**
     * Holds the category set for variants 0 and 1 and the MapOverlay for variant 2. focusTarget,
     * pointTarget and extraTarget are shared across variants in the same way.
     */
    val filterTarget: Any?
    val holder: MapObjectsHolder
    val focusTarget: Any?
    val pointTarget: Any?
    val extraTarget: Any?
    val mapState: State<*>

    /**
     * Builds a selection callback, so variant should be 0 or 1. With any other value, invoke
     * treats its argument as a DisposableEffectScope and casts fields to types this constructor
     * never stores.
     */
    constructor(
        selectedKey: MutableState<String?>,
        selectedItem: MutableState<String?>,
        categories: MutableState<Set<String>>,
        holder: MapObjectsHolder,
        animalState: MutableState<Int?>,
        pointState: MutableState<MapPoint?>,
        extraState: MutableState<List<Int>?>,
        mapState: State<*>,
        variant: Int
    ) {
        this.variant = variant
        this.selectedKey = selectedKey
        this.selectedItem = selectedItem
        this.filterTarget = categories
        this.holder = holder
        this.focusTarget = animalState
        this.pointTarget = pointState
        this.extraTarget = extraState
        this.mapState = mapState
    }

    /**
     * Builds the effect callback, with variant fixed at 2.
     */
    constructor(
        mapState: State<*>,
        overlay: MapOverlay,
        selectedKey: MutableState<String?>,
        composableState: MapComposableState,
        holder: MapObjectsHolder,
        iconFactory: MarkerIconFactory,
        points: Map<*, *>,
        selectedItem: MutableState<String?>
    ) {
        this.variant = 2
        this.mapState = mapState
        this.filterTarget = overlay
        this.selectedKey = selectedKey
        this.focusTarget = composableState
        this.holder = holder
        this.pointTarget = iconFactory
        this.extraTarget = points
        this.selectedItem = selectedItem
    }

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val id = o as Int
                // For id 7 the key becomes "animal_7".
                val key = "animal_$id"
                val categories = filterTarget as MutableState<Set<String>>
                selectedKey.value = key
                var point: MapPoint? = null
                selectedItem.value = null
                // Selecting a marker drops every category filter before the objects are rebuilt.
                categories.value = emptySet()
                updateMapObjects(selectedKey, selectedItem, categories, holder)
                val animalState = focusTarget as MutableState<Int?>
                clearSelection(
                    animalState,
                    pointTarget as MutableState<MapPoint?>,
                    extraTarget as MutableState<List<Int>?>
                )
                // Assigned after clearSelection, so the new id is the last value this branch
                // writes to animalState.
                animalState.value = id
                // The camera moves only when the repository finds the animal and the animal
                // converts to a map point.
                val animal = AnimalRepository.findById(id)
                if (animal != null) {
                    point = animal.toMapPoint()
                }
                if (point != null) {
                    moveCamera(mapState as State<ru.alneria.sdk.map.Map?>, point.latitude, point.longitude, 18.0f)
                }
                return Unit
            }
            1 -> {
                val point = o as MapPoint
                // A point at 55.75, 37.61 gets the key "static_55.75_37.61", so two points at the
                // same coordinates share a key.
                val key = "static_" + point.latitude + "_" + point.longitude
                val categories = filterTarget as MutableState<Set<String>>
                selectedKey.value = key
                selectedItem.value = null
                categories.value = emptySet()
                updateMapObjects(selectedKey, selectedItem, categories, holder)
                val pointState = pointTarget as MutableState<MapPoint?>
                clearSelection(
                    focusTarget as MutableState<Int?>,
                    pointState,
                    extraTarget as MutableState<List<Int>?>
                )
                pointState.value = point
                moveCamera(mapState as State<ru.alneria.sdk.map.Map?>, point.latitude, point.longitude, 18.0f)
                return Unit
            }
            else -> {
                val scope = o as DisposableEffectScope
                // The map is read when the effect runs, so the disposer gets whatever map is
                // current at that moment, possibly null.
                val map = mapState.value as ru.alneria.sdk.map.Map?
                return MapEffectDisposer(
                    filterTarget as MapOverlay,
                    selectedKey,
                    focusTarget as MapComposableState,
                    holder,
                    pointTarget as MarkerIconFactory,
                    extraTarget as Map<*, *>,
                    selectedItem,
                    map,
                    scope
                )
            }
        }
    }
}

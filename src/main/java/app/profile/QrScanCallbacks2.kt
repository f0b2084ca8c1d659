package app.profile

import android.location.Location
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.renmefen.app.data.models.Animal
import app.ui.animals.AnimalListItemContent
import app.ui.animals.AnimalMapLambda
import app.ui.animals.ComposableSingletonsMisc
import app.ui.routes.MapCleanup
import app.ui.routes.RouteNavigator
import ru.alneria.sdk.map.Map

/**
 * Cases 1 and 2 of the lambda class that R8 merged into QrScanCallbacks: the route map's cleanup
 * effect and the items of an animal list. They stand in their own class since they need the map
 * SDK, the route navigator and the animal list, and the QR callbacks need none of these.
 * caseIndex decides how the four untyped fields are cast, and a wrong combination throws
 * ClassCastException.
 */
class QrScanCallbacks2(
    private val payload: Any?,
    private val stateHolder: Any?,
    private val messageState: Any?,
    private val auxiliary: Any?,
    private val caseIndex: Int
) : (Any?) -> Any {

    /**
     * mapState goes to payload and routeNavigator to auxiliary, with caseIndex 1.
     */
    constructor(
        mapState: State<Map?>,
        routeNavigator: RouteNavigator?,
        mapResult: MutableState<Any?>,
        displayedMap: MutableState<Any?>,
    ) : this(mapState, mapResult, displayedMap, routeNavigator, 1)

    override fun invoke(input: Any?): Any {
        when (caseIndex) {
            1 -> {
                val scope = input as DisposableEffectScope
                // The map is read when the effect runs and may still be null.
                val value = (payload as State<Map?>).value
                val mapResultState = stateHolder as MutableState<Any?>
                val displayedMapState = messageState as MutableState<Any?>
                val routeController = auxiliary as RouteNavigator?
                return MapCleanup(
                    routeController = routeController,
                    mapResult = mapResultState,
                    disposableEffectScope = scope,
                    displayedMap = displayedMapState,
                    mapScope = value,
                )
            }
            else -> {
                val scope = input as LazyListScope
                val list = payload as List<Animal?>
                val size = list.size
                val location = stateHolder as Location?
                val query = messageState as String
                val callback = auxiliary as (Any?) -> Unit
                scope.items(
                    count = size,
                    key = DispatchLambda(
                        kind = 13,
                        target = AnimalMapLambda(kind = 0),
                        argument = list,
                    ) as (Int) -> Any,
                    contentType = IndexGetterLambda(kind = 8, items = list) as (Int) -> Any?,
                    itemContent = { index ->
                        AnimalListItemContent(
                            animals = list,
                            location = location,
                            query = query,
                            onAnimalClick = callback,
                        ).invoke(this, index)
                    },
                )
                // One extra item is always appended after the animals, even when the list is
                // empty.
                scope.item(content = ComposableSingletonsMisc.lambda)
                return Unit
            }
        }
    }
}

package app.device

import ru.alneria.sdk.compose.map.MapComposableState

/** The park map's state, kept across visits to the map screen so the map is made once. */
object MapStateHolder {
    var mapState: MapComposableState? = null
}

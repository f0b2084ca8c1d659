package app.map

import com.renmefen.app.data.models.Animal
import com.renmefen.app.ui.screens.map.models.MapPoint
import com.renmefen.app.ui.screens.map.models.MapPointConstants

/**
 * The animal's point on the map: its geolocation (latitude and longitude as strings), the map icon
 * of its class and the key "animal_<id>" that the map's tap handling reads back. Null when the
 * geolocation has no two numbers.
 */
fun Animal.toMapPoint(): MapPoint? {
    val latitude = geolocation?.getOrNull(0)?.toDoubleOrNull() ?: return null
    val longitude = geolocation?.getOrNull(1)?.toDoubleOrNull() ?: return null
    val icon = when (family.order.classInfo.id) {
        2 -> MapPointConstants.ICON_BIRDS
        4 -> MapPointConstants.ICON_FISH
        else -> MapPointConstants.ICON_MAMMALS
    }
    return MapPoint(
        name = name,
        latitude = latitude,
        longitude = longitude,
        category = family.order.classInfo.name,
        iconResId = icon,
        mapIconUrl = mapIconUrl,
        id = "animal_$id"
    )
}

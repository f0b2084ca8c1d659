// Stand-in for the map SDK's routing classes that are not in the tree and that the tree's routing and
// navigation code names: the route attributes that Route hands out (handles to the engine's route, their
// functions external), the brief route infos, the public-transport parts of a route and the card models
// the SDK's public-transport views show, the route instructions and the search options of other transports.
package ru.alneria.sdk.routing

import ru.alneria.sdk.Color
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.navigation.BriefRoadEvent

class DoubleRouteAttribute(handle: Long) : NativeObject(handle)
class CameraRouteAttribute(handle: Long) : NativeObject(handle)
class DoubleRouteLongAttribute(handle: Long) : NativeObject(handle)
class CrossingTypeRouteLongAttribute(handle: Long) : NativeObject(handle)
class RouteExitSignRouteAttribute(handle: Long) : NativeObject(handle)
class VoidRouteAttribute(handle: Long) : NativeObject(handle)
class InstructionRouteAttribute(handle: Long) : NativeObject(handle)
class LaneSignRouteLongAttribute(handle: Long) : NativeObject(handle)
/** A number (such as the speed limit) along stretches of a route. */
class FloatRouteLongAttribute(handle: Long) : NativeObject(handle) {
    /** The stretch that [point] is on, if any. */
    external fun entry(point: RoutePoint): FloatRouteLongEntry?
}

data class FloatRouteLongEntry(val point: RoutePoint, val length: RouteDistance, val value: Float)
class ObstacleInfoRouteAttribute(handle: Long) : NativeObject(handle)
class RoadRuleRouteLongAttribute(handle: Long) : NativeObject(handle)
class RoadSubtypeRouteLongAttribute(handle: Long) : NativeObject(handle)
class RoadSurfaceRouteLongAttribute(handle: Long) : NativeObject(handle)
class RoadTypeRouteLongAttribute(handle: Long) : NativeObject(handle)
class SettlementRouteLongAttribute(handle: Long) : NativeObject(handle)
class RouteTollPaymentPointInfoRouteAttribute(handle: Long) : NativeObject(handle)
class TransportTypeRouteLongAttribute(handle: Long) : NativeObject(handle)
class TruckPassZoneIdRouteLongAttribute(handle: Long) : NativeObject(handle)

/** Time left to the finish along a route. */
class MillisecondsRouteAttribute(handle: Long) : NativeObject(handle) {
    /** Time from [point] to the finish. */
    external fun calculateDuration(point: RoutePoint): Duration
}

/** A road event at a point of a route. */
data class RoadEventRouteEntry(val point: RoutePoint, val value: BriefRoadEvent)

/** The road events along a route. */
class RoadEventRouteAttribute(handle: Long) : NativeObject(handle) {
    val entries: List<RoadEventRouteEntry>
        get() = _entries()

    private external fun _entries(): List<RoadEventRouteEntry>
}

/** A road event drawn on a route. */
data class RoadEventMapObjectRouteEntry(val point: RoutePoint)

enum class RoadType

enum class TraversalType

enum class RoadRule { LEFT_HAND_TRAFFIC }

class ExcludedArea

data class CarRouteSearchOptions(val avoidTollRoads: Boolean = false)

class TruckPassZonePass
class RouteTollPaymentInfo
class BriefRouteInfo
class BriefRouteInfoSearchPoints
class BicycleBriefRouteInfo
class CarBriefRouteInfo
class MotorcycleBriefRouteInfo
class PedestrianBriefRouteInfo
class PublicBriefRouteInfo
class ScooterBriefRouteInfo

/** What a route instruction asks at a maneuver. */
data class ExtraInstructionInfo(
    val isPedestrianIndoorEnter: Boolean,
    val isPedestrianIndoorExit: Boolean,
    val isPedestrianIndoorFloorChange: Boolean,
)

/** An instruction at a point of a route. */
class RouteInstruction(val extraInstructionInfo: ExtraInstructionInfo)

/** A part of a public-transport route ridden on one set of lines: its transports and the stops between. */
data class PublicRoutePart(
    val transports: List<PublicTransportInfo>,
    val intermediateStops: List<PublicTransportStop>,
)

/** What a brief public-transport card shows: a title, descriptions and the transports of the route. */
data class BriefPublicTransportCardModel(
    val title: String,
    val description: List<String>,
    val transports: List<Transport>,
) {
    /** A transport of the route with the names of its lines. */
    data class Transport(val icon: TransportIcon, val names: List<String>)

    sealed class TransportIcon {
        /** Several transport types on one line. */
        object Combined : TransportIcon()

        data class OfType(val type: PublicTransportType, val color: Color?) : TransportIcon()

        /** A transport with its own icon, named by [name], else shown as [fallback]. */
        data class Special(val name: String, val fallback: TransportIcon) : TransportIcon()
    }
}

/** Parts of the public-transport route card. */
class PublicTransportCardModel {
    /** A ride or walk of the route, as one transfer of the card shows it. */
    data class Transfer(
        val title: String,
        val duration: String,
        val description: String?,
        val descriptionColor: TextColor,
        val icon: TransferIcon,
        val lineColor: RouteColor?,
        val transports: List<BriefPublicTransportCardModel.Transport>,
        val boardingDescription: String?,
        val cars: List<Car>,
        val stopCount: String?,
        val getOffAfter: String?,
        val stops: List<String>,
    )

    /** A car of a train; the suggested ones are highlighted. */
    data class Car(val highlighted: Boolean)

    sealed class RouteColor {
        data class WithValue(val value: Color) : RouteColor()
        object Dimmed : RouteColor()
        object Normal : RouteColor()
    }

    sealed class TextColor {
        data class WithValue(val value: Color) : TextColor()
        object Highlighted : TextColor()
        object Normal : TextColor()
    }

    sealed class TransferIcon {
        object Start : TransferIcon()
        object Finish : TransferIcon()
        data class Empty(val color: RouteColor) : TransferIcon()
        data class Transport(val transportIcon: BriefPublicTransportCardModel.TransportIcon) : TransferIcon()
    }
}

/*
 * Holds exactly one of six transport-specific brief route infos as a tagged union. Each public
 * constructor stores its value with a fixed byte tag from 0 to 5. The is-, as- and match members
 * all branch on that tag, not on the value's runtime type. Equality and hashing combine the tag
 * and the value.
 */
package ru.alneria.sdk.routing

/**
 * Private, so the tag is set only by the typed constructors below and always agrees with the
 * value; value is typed Any? and read back through casts.
 */
class BriefExtraRouteInfo private constructor(val value: Any?, private val index: Byte) {
    constructor(bicycle: BicycleBriefRouteInfo) : this(value = bicycle, index = 0)

    constructor(car: CarBriefRouteInfo) : this(value = car, index = 1)

    constructor(motorcycle: MotorcycleBriefRouteInfo) : this(value = motorcycle, index = 2)

    constructor(pedestrian: PedestrianBriefRouteInfo) : this(value = pedestrian, index = 3)

    constructor(publicTransport: PublicBriefRouteInfo) : this(value = publicTransport, index = 4)

    constructor(scooter: ScooterBriefRouteInfo) : this(value = scooter, index = 5)

    val isBicycle: Boolean
        get() = index == 0.toByte()

    val isCar: Boolean
        get() = index == 1.toByte()

    val isMotorcycle: Boolean
        get() = index == 2.toByte()

    val isPedestrian: Boolean
        get() = index == 3.toByte()

    val isPublicTransport: Boolean
        get() = index == 4.toByte()

    val isScooter: Boolean
        get() = index == 5.toByte()

    /**
     * Returns the value cast to the requested type when the tag matches, otherwise null; for
     * example, an instance built from a car info gives null here.
     */
    val asBicycle: BicycleBriefRouteInfo?
        get() = if (isBicycle) this.value as BicycleBriefRouteInfo? else null

    val asCar: CarBriefRouteInfo?
        get() = if (isCar) this.value as CarBriefRouteInfo? else null

    val asMotorcycle: MotorcycleBriefRouteInfo?
        get() = if (isMotorcycle) this.value as MotorcycleBriefRouteInfo? else null

    val asPedestrian: PedestrianBriefRouteInfo?
        get() = if (isPedestrian) this.value as PedestrianBriefRouteInfo? else null

    val asPublicTransport: PublicBriefRouteInfo?
        get() = if (isPublicTransport) this.value as PublicBriefRouteInfo? else null

    val asScooter: ScooterBriefRouteInfo?
        get() = if (isScooter) this.value as ScooterBriefRouteInfo? else null

    /**
     * Calls only the handler whose tag matches and returns its result; the public constructors
     * only set tags 0 to 5, so they never reach the else branch.
     */
    fun <T> match(bicycle: (bicycle: BicycleBriefRouteInfo) -> T, car: (car: CarBriefRouteInfo) -> T, motorcycle: (motorcycle: MotorcycleBriefRouteInfo) -> T, pedestrian: (pedestrian: PedestrianBriefRouteInfo) -> T, publicTransport: (publicTransport: PublicBriefRouteInfo) -> T, scooter: (scooter: ScooterBriefRouteInfo) -> T): T = when (index.toInt()) {
        0 -> bicycle(this.value as BicycleBriefRouteInfo)
        1 -> car(this.value as CarBriefRouteInfo)
        2 -> motorcycle(this.value as MotorcycleBriefRouteInfo)
        3 -> pedestrian(this.value as PedestrianBriefRouteInfo)
        4 -> publicTransport(this.value as PublicBriefRouteInfo)
        5 -> scooter(this.value as ScooterBriefRouteInfo)
        else -> throw RuntimeException("Invalid variant index")
    }
    companion object {
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriefExtraRouteInfo) return false

        return index == other.index && value == other.value
    }

    /**
     * For tag 1 and a value hashing to 7 this gives 1 * 31 + 7 = 38, consistent with equals
     * comparing both tag and value.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    override fun toString(): String = "BriefExtraRouteInfo(${value})"
}

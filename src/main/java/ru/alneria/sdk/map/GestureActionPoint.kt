/*
 * Holds exactly one of three gesture-center choices (event center, map position or target geo
 * point), tagged by a byte index that each public constructor sets to 0, 1 or 2. The is and getAs
 * methods test that tag, match hands the value to the one lambda for its tag, and equality needs
 * both tag and value to agree.
 */
package ru.alneria.sdk.map

class GestureActionPoint private constructor(val value: Any?, private val index: Byte) {
	/**
	 * Specifies center of the gesture by using user event position.
	 */
	constructor(eventCenter: GestureActionEventCenter)
		: this(eventCenter, 0)

	/**
	 * Specifies center of the gesture be used by map position.
	 */
	constructor(mapPosition: GestureActionMapPosition)
		: this(mapPosition, 1)

	/**
	 * Specifies center of the gesture by using user set target geo point.
	 */
	constructor(targetGeoPoint: GestureActionTargetGeoPoint)
		: this(targetGeoPoint, 2)

	override fun hashCode(): Int {
		// The tag is mixed in first, so an event center, whose value hash is its class hash h,
		// hashes to h.
		return 31 * index + (value?.hashCode() ?: 0)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GestureActionPoint) return false

		return index == other.index && value == other.value
	}

	override fun toString(): String {
		return "GestureActionPoint(${value})"
	}

	fun isEventCenter(): Boolean = index == 0.toByte()
	fun isMapPosition(): Boolean = index == 1.toByte()
	fun isTargetGeoPoint(): Boolean = index == 2.toByte()

	fun getAsEventCenter(): GestureActionEventCenter? {
		// A getAs call on the wrong variant returns null instead of throwing.
		return if (index == 0.toByte()) value as GestureActionEventCenter? else null
	}

	fun getAsMapPosition(): GestureActionMapPosition? {
		return if (index == 1.toByte()) value as GestureActionMapPosition? else null
	}

	fun getAsTargetGeoPoint(): GestureActionTargetGeoPoint? {
		return if (index == 2.toByte()) value as GestureActionTargetGeoPoint? else null
	}

	fun <T> match(
		eventCenter: (GestureActionEventCenter) -> T,
		mapPosition: (GestureActionMapPosition) -> T,
		targetGeoPoint: (GestureActionTargetGeoPoint) -> T
	): T {
		// The public constructors only set tags 0 to 2, so the else branch is not reached through
		// them.
		return when (index) {
			0.toByte() -> eventCenter(value as GestureActionEventCenter)
			1.toByte() -> mapPosition(value as GestureActionMapPosition)
			2.toByte() -> targetGeoPoint(value as GestureActionTargetGeoPoint)
			else -> throw RuntimeException("Invalid variant index")
		}
	}

	companion object
}

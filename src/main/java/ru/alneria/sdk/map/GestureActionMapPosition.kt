package ru.alneria.sdk.map

/**
 * Specifies center of the gesture be used by map position.
 */
class GestureActionMapPosition {
	/**
	 * This is a stateless marker, so all instances are equal and share one hash.
	 */
	override fun equals(other: Any?): Boolean = other is GestureActionMapPosition

	override fun hashCode(): Int = GestureActionMapPosition::class.java.hashCode()

	override fun toString(): String = "GestureActionMapPosition()"

	companion object
}

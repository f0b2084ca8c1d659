package ru.alneria.sdk.map

/**
 * Specifies center of the gesture by using user event position.
 */
class GestureActionEventCenter {
	/**
	 * This is a stateless marker, so all instances are equal and share one hash.
	 */
	override fun equals(other: Any?): Boolean = other is GestureActionEventCenter

	override fun hashCode(): Int = GestureActionEventCenter::class.java.hashCode()

	override fun toString(): String = "GestureActionEventCenter()"

	companion object
}

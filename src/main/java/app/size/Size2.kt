/*
 * Holds a coil width and height Dimension pair with value equality; ZERO uses Dimension.Undefined
 * for both sides rather than a numeric zero.
 */
package app.size

import coil.size.Dimension

class Size2(val width: Dimension, val height: Dimension) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Size2) return false
		if (width != other.width) return false
		if (height != other.height) return false
		return true
	}

	override fun hashCode(): Int = 31 * width.hashCode() + height.hashCode()

	override fun toString(): String {
		return "Size(width=$width, height=$height)"
	}

	companion object {
		val ZERO = Size2(Dimension.Undefined, Dimension.Undefined)
	}
}

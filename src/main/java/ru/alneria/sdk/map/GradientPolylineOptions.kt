package ru.alneria.sdk.map

import ru.alneria.sdk.Color

/**
  * Gradient polyline options
  *
  * @param borderWidth Border width. Default = 0.
  * @param secondBorderWidth Second border width. Default = 0.
  * @param gradientLength Gradient length. Default = 1.
  * @param borderColor Border color. Default = Color().
  * @param secondBorderColor Second border color. Default = Color().
  * @param colors Color collection.
  * @param colorIndices Color indices. The colorIndices array's size must match the segments size that is determined by the count of unique GeoPoints in the polyline, minus 1. Each index is related to a corresponding segment of the polyline, starting from the :class:`GeoPoint` at index `i` and concluding at the :class:`GeoPoint` at index `i + 1`. This mapping ensures a clear association between segments and their respective color indices.
  *
  * During visualization, it stencils an area with a given color mask, updating the original zone with categorized colors.
  * This procedure needs setting each color identifier to a corresponding color in a colors array.
  * For 3 segments, colorIndices map [0, 1, 3] with colors [first, second, third, final] results in segment colors of [first, second, final].
  */
data class GradientPolylineOptions(
	val borderWidth: LogicalPixel = LogicalPixel(0f),
	val secondBorderWidth: LogicalPixel = LogicalPixel(0f),
	val gradientLength: LogicalPixel = LogicalPixel(1f),
	val borderColor: Color = Color(),
	val secondBorderColor: Color = Color(),
	val colors: List<Color>,
	val colorIndices: ByteArray
) {
	/**
	 * ByteArray has no structural equals, so the generated equals and hashCode compare
	 * colorIndices by reference. Five unique points make four segments, so that line needs four
	 * indices.
	 */
	companion object
}

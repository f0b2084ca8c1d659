/*
 * Renders route traffic as a one-pixel-wide vertical bitmap, with the route start at the bottom.
 * Rows default to green, then each speed layer paints the rows its entries cover. Layers are
 * painted in a fixed order, and the function returns null if its coroutine is cancelled.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import kotlin.coroutines.coroutineContext
import kotlin.math.ceil

import kotlinx.coroutines.isActive

import ru.alneria.sdk.routing.TrafficSpeedColor
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp

/**
 * Creates drawable with traffic line.
 */
internal suspend fun createTrafficLineDrawable(
    context: Context,
    heightPixels: Int,
    routeLength: Double,
    entries: List<TrafficSpeedColorRouteLongEntry>,
    colors: TrafficLineColors
): Drawable? {
    // With zero height or zero route length there is nothing to scale against, so no drawable is
    // produced.
    if (heightPixels == 0) return null
    if (routeLength == 0.0) return null

    if (entries.isEmpty()) {
        // Without entries the whole line is one solid color.
        return ColorDrawable(colors.emptyTrafficLineColor)
    }

    val minDigitHeightPixels = context.dp(2)
    val pixels = IntArray(heightPixels) { colors.greenTrafficLineColor }

    data class Layer(val type: TrafficSpeedColor, val color: Int)

    // Later layers overwrite earlier ones where they overlap, so orange wins over everything above
    // it.
    val speedTypeToColor = listOf(
        Layer(TrafficSpeedColor.UNDEFINED, colors.undefinedSpeedColor),
        Layer(TrafficSpeedColor.YELLOW, colors.yellowSpeedColor),
        Layer(TrafficSpeedColor.RED, colors.redSpeedColor),
        Layer(TrafficSpeedColor.DEEP_RED, colors.deepRedSpeedColor),
        Layer(TrafficSpeedColor.DEEP_GREEN, colors.deepGreenSpeedColor),
        Layer(TrafficSpeedColor.ORANGE, colors.orangeSpeedColor)
    )

    // Cancellation is checked once before each layer, not per entry.
    speedTypeToColor.forEach { layer ->
        if (!coroutineContext.isActive) return null

        entries.forEach { speedEntry ->
            if (speedEntry.value != layer.type) return@forEach

            val distanceStartMm = speedEntry.point.distance.millimeters
            val distanceEndMm = speedEntry.length.millimeters + distanceStartMm

            // With 100 rows and a length of 1000, an entry from 250 to 260 maps to rows 25..26.
            // Given a minimum height of 4, it widens to rows 25..29, which are written at indices
            // 74..70.
            var heightStartPixels = (distanceStartMm / routeLength * heightPixels)
                .toInt()
                .coerceIn(0, heightPixels - 1)
            var heightEndPixels = ceil((distanceEndMm / routeLength * heightPixels))
                .toInt()

            if (heightEndPixels - heightStartPixels < minDigitHeightPixels) {
                heightEndPixels = heightStartPixels + minDigitHeightPixels
            }

            // The end is clamped only after widening, so segments near the top end at the last
            // row.
            heightEndPixels = heightEndPixels.coerceIn(0, heightPixels - 1)

            val color = layer.color
            // Rows are flipped so that the route start is drawn at the bottom.
            for (heightIndex in heightStartPixels..heightEndPixels) {
                pixels[heightPixels - heightIndex - 1] = color
            }
        }
    }

    if (!coroutineContext.isActive) return null

    // Stride 1 matches the single-column width.
    val bitmap = Bitmap.createBitmap(1, heightPixels, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, 1, 0, 0, 1, heightPixels)
    return BitmapDrawable(context.resources, bitmap)
}

/*
 * Paints one of three decorative backgrounds onto a DrawScope, chosen by variant, with phase as
 * the only animated input. Variant 0 draws two translucent circles that bob in opposite corners,
 * and variant 1 draws a cream card with diagonal hatching, a dashed curve whose dashes slide, two
 * ring markers and a pulsing sun. Any other variant draws a glow disc with a breathing outline and
 * two dots. Positions scale with the canvas size, and each later draw call paints over the earlier
 * ones.
 */
package app.onboarding

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import kotlin.math.cos
import kotlin.math.sin

private class DecorationDrawer(
    private val phase: Float,
    private val variant: Int,
) : (DrawScope) -> Unit {
    /**
     * scope.apply makes size and dp.toPx() refer to the canvas being drawn, so every fraction
     * below is relative to its current bounds.
     */
    override fun invoke(scope: DrawScope) {
        scope.apply {
            when (variant) {
                0 -> {
                    // sin(phase * 0.45f) stays in -1..1, so this centre moves at most 8dp above or
                    // below 13% of the height. The second circle uses cos at a different rate, so
                    // the two circles stay out of step.
                    drawCircle(
                        color = PinkColor.copy(alpha = 0.18f),
                        radius = size.minDimension * 0.34f,
                        center = Offset(
                            size.width * 0.91f,
                            size.height * 0.13f + sin(phase * 0.45f) * 8.dp.toPx(),
                        ),
                    )
                    drawCircle(
                        color = TealColor.copy(alpha = 0.14f),
                        radius = size.minDimension * 0.30f,
                        center = Offset(
                            size.width * 0.06f,
                            size.height * 0.88f + cos(phase * 0.4f) * 7.dp.toPx(),
                        ),
                    )
                }

                1 -> {
                    // Drawn first and at full size, so the hatching, curve, rings and sun all sit
                    // on top of it.
                    drawRoundRect(
                        color = CreamColor,
                        cornerRadius = CornerRadius(30.dp.toPx()),
                    )
                    val diagonal = Color(0xFFB5C9B8).copy(alpha = 0.42f)
                    val gap = 42.dp.toPx()
                    // Each line runs from (x, 0) to (x - height, height), a 45 degree slope in
                    // pixels. The loop sweeps x past width + height so the hatching reaches both
                    // corners. For example, with width 300 and height 200 and a 42dp gap, x steps
                    // from -200 while it stays below 500.
                    var x = -size.height
                    while (x < size.height + size.width) {
                        drawLine(
                            color = diagonal,
                            start = Offset(x, 0f),
                            end = Offset(x - size.height, size.height),
                            strokeWidth = 1.dp.toPx(),
                        )
                        x += gap
                    }

                    // The curve starts at 14%/78% and ends at 86%/20%, close to the two ring
                    // centres drawn below, so the dashed line joins the rings.
                    val path = Path().apply {
                        moveTo(size.width * 0.14f, size.height * 0.78f)
                        cubicTo(
                            size.width * 0.28f, size.height * 0.48f,
                            size.width * 0.50f, size.height * 0.73f,
                            size.width * 0.58f, size.height * 0.48f,
                        )
                        cubicTo(
                            size.width * 0.66f, size.height * 0.19f,
                            size.width * 0.75f, size.height * 0.40f,
                            size.width * 0.86f, size.height * 0.20f,
                        )
                    }

                    // The dash pattern is 4dp on and 11dp off, a 15dp period. The dash phase grows
                    // as phase * 14dp, so the dashes appear to travel along the curve as phase
                    // advances.
                    drawPath(
                        path = path,
                        color = AppColors.secondary,
                        style = Stroke(
                            width = 6.dp.toPx(),
                            cap = StrokeCap.Round,
                            pathEffect = PathEffect.dashPathEffect(
                                intervals = floatArrayOf(4.dp.toPx(), 11.dp.toPx()),
                                phase = phase * 14.dp.toPx(),
                            ),
                        ),
                    )

                    drawRings(
                        center = Offset(size.width * 0.18f, size.height * 0.74f),
                        ringColor = Color(0xFFE36F45),
                    )
                    drawRings(
                        center = Offset(size.width * 0.82f, size.height * 0.22f),
                        ringColor = Color(0xFF56966D),
                    )

                    // sin ranges over -1..1, so sunPulse ranges from 1 to 1.24. The halo radius
                    // therefore swings between 29dp and about 36dp.
                    val sunPulse = 1f + ((sin(phase * 2.4f) + 1f) * 0.12f)
                    val sunCenter = Offset(size.width * 0.67f, size.height * 0.69f)
                    drawCircle(
                        color = AppColors.tertiary.copy(alpha = 0.18f),
                        radius = 29.dp.toPx() * sunPulse,
                        center = sunCenter,
                    )
                    // The white 12dp disc under the 8dp tertiary core leaves a 4dp white ring
                    // between the core and the halo.
                    drawCircle(
                        color = androidx.compose.ui.graphics.Color.White,
                        radius = 12.dp.toPx(),
                        center = sunCenter,
                    )
                    drawCircle(
                        color = AppColors.tertiary,
                        radius = 8.dp.toPx(),
                        center = sunCenter,
                    )
                }

                else -> {
                    // No centre is given, so the canvas centre is used. The radius is a fixed 88dp
                    // rather than a fraction of the size.
                    drawCircle(
                        color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.13f),
                        radius = 88.dp.toPx(),
                    )
                    // The outline radius varies by at most 1.8% around 112dp, which is roughly 2dp
                    // either way.
                    drawCircle(
                        color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.15f),
                        radius = (sin(phase * 1.1f) * 0.018f + 1f) * 112.dp.toPx(),
                        style = Stroke(width = 1.dp.toPx()),
                    )
                    drawCircle(
                        color = PinkColor,
                        radius = 6.dp.toPx(),
                        center = Offset(size.width * 0.15f, size.height * 0.75f),
                    )
                    drawCircle(
                        color = TealColor,
                        radius = 4.5.dp.toPx(),
                        center = Offset(size.width * 0.83f, size.height * 0.22f),
                    )
                }
            }
        }
    }
}

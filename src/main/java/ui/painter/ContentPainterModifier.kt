/*
 * Sizes and draws a painter as both a layout modifier and a draw modifier. constrainToIntrinsic
 * turns the incoming constraints into ones that respect the painter's intrinsic size, scaled by
 * contentScale. measure and the four intrinsic queries go through constrainToIntrinsic and through
 * scaleToIntrinsic, which does the scaling. At draw time the painter is drawn at the scaled size,
 * placed by alignment inside the node and underneath the node's own content. equals and hashCode
 * compare all five properties, so two modifiers built from equal values count as the same.
 */
package ui.painter

import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.times
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.roundToInt

/**
 * Модификатор, который измеряет и рисует [painter] с учётом выравнивания и масштабирования
 *
 * @property painter Painter, который рисует содержимое
 * @property alignment Выравнивание содержимого в пределах границ этого layout-узла
 * @property contentScale Масштабирование painter-контента
 * @property alpha Прозрачность контента
 * @property colorFilter Color-фильтр для отрисовки контента
 */
class ContentPainterModifier(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
) :
    InspectorValueInfo(
        if (isDebugInspectorInfoEnabled) {
            /**
             * Inspector properties are built only when debug inspector info is enabled; otherwise
             * NoInspectorInfo carries nothing.
             */
            ContentPainterInspector(
                painter = painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter,
            )
        } else {
            NoInspectorInfo
        },
    ),
    LayoutModifier,
    DrawModifier {
    /** Масштабирует исходный размер в пределах интринсик-размера [painter] согласно [contentScale] */
    fun scaleToIntrinsic(sourceSize: Size): Size {
        // An empty source yields Size.Zero, so nothing is scaled.
        if (sourceSize.isEmpty()) return Size.Zero
        val intrinsicSize = painter.intrinsicSize
        return if (intrinsicSize != Size.Unspecified) {
            // An infinite or NaN intrinsic dimension is replaced by the source dimension, so a
            // painter with only a known width still scales on that width.
            val width =
                if (intrinsicSize.width.isInfinite() || intrinsicSize.width.isNaN()) {
                    sourceSize.width
                } else {
                    intrinsicSize.width
                }
            val height =
                if (intrinsicSize.height.isInfinite() || intrinsicSize.height.isNaN()) {
                    sourceSize.height
                } else {
                    intrinsicSize.height
                }
            val intrinsicSrcSize = Size(width, height)
            // For an intrinsic size of 100x50 in a 200x200 source with ContentScale.Fit, the
            // factor is 2 on both axes (the smaller of 200/100 and 200/50), which gives 200x100.
            val scaleFactor = contentScale.computeScaleFactor(intrinsicSrcSize, sourceSize)
            // A non-finite factor, which can arise when an intrinsic dimension is zero, falls back
            // to the source size.
            if (scaleFactor.scaleX.isFinite() && scaleFactor.scaleY.isFinite()) {
                scaleFactor * intrinsicSrcSize
            } else {
                sourceSize
            }
        } else {
            // A painter with no intrinsic size takes the source size as it is.
            sourceSize
        }
    }

    /** Накладывает дополнительные constraints при невозможности использовать только fixed constraints */
    fun constrainToIntrinsic(constraints: Constraints): Constraints {
        val hasFixedWidth = constraints.hasFixedWidth
        val hasFixedHeight = constraints.hasFixedHeight
        // Fully fixed constraints leave nothing to decide, so they pass through unchanged.
        if (hasFixedWidth && hasFixedHeight) {
            return constraints
        }
        val hasBoundedWidth = constraints.hasBoundedWidth
        val hasBoundedHeight = constraints.hasBoundedHeight
        // When both axes are bounded and one is fixed, the painter is fitted into the whole
        // maximum box rather than starting from its intrinsic size.
        val shouldAlignWithIncomingConstraints =
            hasBoundedWidth && hasBoundedHeight && (hasFixedWidth || hasFixedHeight)

        val intrinsicSize = painter.intrinsicSize
        return if (intrinsicSize != Size.Unspecified) {
            val targetSize = if (shouldAlignWithIncomingConstraints) {
                Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
            } else {
                // Otherwise each intrinsic dimension is clamped into the constraint range, or
                // replaced by the minimum when it is infinite or NaN.
                Size(
                    if (!intrinsicSize.width.isInfinite() &&
                        !intrinsicSize.width.isNaN()
                    ) {
                        intrinsicSize.width
                            .coerceIn(
                                constraints.minWidth.toFloat(),
                                constraints.maxWidth.toFloat(),
                            )
                    } else {
                        constraints.minWidth
                            .toFloat()
                    },
                    if (!intrinsicSize.height.isInfinite() &&
                        !intrinsicSize.height.isNaN()
                    ) {
                        intrinsicSize.height
                            .coerceIn(
                                constraints.minHeight.toFloat(),
                                constraints.maxHeight.toFloat(),
                            )
                    } else {
                        constraints.minHeight
                            .toFloat()
                    },
                )
            }
            // Example: constraints of 0..300 on both axes, an intrinsic size of 100x50 and
            // ContentScale.Fit give a target of 100x50 and a scale factor of 1. The new minimums
            // are 100 and 50, and the maximums stay at 300.
            val finalSize = scaleToIntrinsic(targetSize)
            // Only the minimums change, and constrainWidth and constrainHeight keep them inside
            // the original range so the copied constraints stay valid.
            constraints
                .copy(
                    minWidth =
                    constraints.constrainWidth(
                        finalSize.width
                            .roundToInt(),
                    ),
                    minHeight =
                    constraints.constrainHeight(
                        finalSize.height
                            .roundToInt(),
                    ),
                )
        } else {
            // Without an intrinsic size, the painter fills the node when both axes are bounded;
            // otherwise the constraints stay as they are.
            if (hasBoundedWidth && hasBoundedHeight) {
                constraints
                    .copy(
                        minWidth = constraints.maxWidth,
                        minHeight = constraints.maxHeight,
                    )
            } else {
                constraints
            }
        }
    }

    override fun ContentDrawScope.draw() {
        // The painter is scaled to the node's size, and alignment positions that scaled box inside
        // the node; rounding both sizes to IntSize can shift it by less than a pixel.
        val scaledSize = scaleToIntrinsic(size)
        val alignedPosition =
            alignment.align(
                IntSize(
                    scaledSize.width.roundToInt(),
                    scaledSize.height.roundToInt(),
                ),
                IntSize(size.width.roundToInt(), size.height.roundToInt()),
                layoutDirection,
            )
        val dx = alignedPosition.x.toFloat()
        val dy = alignedPosition.y.toFloat()
        drawContext.transform.translate(dx, dy)
        with(painter) {
            draw(
                scaledSize,
                this@ContentPainterModifier.alpha,
                this@ContentPainterModifier.colorFilter,
            )
        }
        // Undoing the translation before drawContent keeps the node's own content in its normal
        // place, drawn over the painter.
        drawContext.transform.translate(-dx, -dy)
        drawContent()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPainterModifier) return false

        // Alpha is compared with compareTo so that NaN equals NaN, which matches hashCode's use of
        // alpha.hashCode().
        return painter == other.painter &&
                alignment == other.alignment &&
                contentScale == other.contentScale &&
                alpha.compareTo(other.alpha) == 0 &&
                colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        // The hash combines the same five properties with a factor of 31, and a null colorFilter
        // counts as 0.
        var result = painter.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        if (painter.intrinsicSize != Size.Unspecified) {
            // The child's height at the given width is taken first. The width-by-that-height box
            // is then scaled for the painter, and the larger of the scaled height and the child's
            // height is returned.
            val constrainedWidth =
                constrainToIntrinsic(Constraints(maxWidth = width)).maxWidth
            val intrinsicHeight = measurable.maxIntrinsicHeight(constrainedWidth)
            val constrainedHeight =
                scaleToIntrinsic(Size(width.toFloat(), intrinsicHeight.toFloat())).height
            return constrainedHeight.roundToInt().coerceAtLeast(intrinsicHeight)
        }
        // With no intrinsic size, the child's answer is returned unchanged.
        return measurable.maxIntrinsicHeight(width)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        if (painter.intrinsicSize != Size.Unspecified) {
            // Follows the height queries with the axes swapped: the child's width for the height
            // is scaled, but the result never falls below the child's width.
            val contentWidth =
                measurable.maxIntrinsicWidth(
                    constrainToIntrinsic(Constraints(maxHeight = height)).maxHeight,
                )
            return scaleToIntrinsic(Size(contentWidth.toFloat(), height.toFloat()))
                .width.roundToInt().coerceAtLeast(contentWidth)
        }
        return measurable.maxIntrinsicWidth(height)
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // The child is measured with the painter-adjusted constraints, and this node takes the
        // child's exact size, with the child placed at the origin.
        val modifiedConstraints = constrainToIntrinsic(constraints)
        val placeable = measurable.measure(modifiedConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        if (painter.intrinsicSize != Size.Unspecified) {
            // Works like maxIntrinsicHeight, but uses the child's minimum intrinsic height.
            val constrainedWidth =
                constrainToIntrinsic(Constraints(maxWidth = width)).maxWidth
            val intrinsicHeight = measurable.minIntrinsicHeight(constrainedWidth)
            return scaleToIntrinsic(Size(width.toFloat(), intrinsicHeight.toFloat()))
                .height.roundToInt().coerceAtLeast(intrinsicHeight)
        }
        return measurable.minIntrinsicHeight(width)
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        if (painter.intrinsicSize != Size.Unspecified) {
            // The minimum intrinsic width follows maxIntrinsicWidth, but uses the child's minimum
            // width.
            val contentWidth =
                measurable.minIntrinsicWidth(
                    constrainToIntrinsic(Constraints(maxHeight = height)).maxHeight,
                )
            return scaleToIntrinsic(Size(contentWidth.toFloat(), height.toFloat()))
                .width.roundToInt().coerceAtLeast(contentWidth)
        }
        return measurable.minIntrinsicWidth(height)
    }

    // Lists the same five properties that equals compares.
    override fun toString(): String = "ContentPainterModifier(painter=$painter, alignment=$alignment, contentScale=$contentScale, " +
            "alpha=$alpha, colorFilter=$colorFilter)"
}

/*
 * Keeps corner radii as constant Dp values, reachable under several property and function names
 * that return the same number. Two sizes that are not radii sit at the end.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Радиусы скругления (dp): small 8, medium 12, cornerRadius/card 16, large/button 24.
 */
object AppShapes {
    fun smallCorner(): Dp = 8.dp
    val small: Dp = 8.dp
    val cornerRadiusSmall: Dp = 8.dp
    val photoCorner: Dp = 12.dp
    val medium: Dp = 12.dp
    fun medium(): Dp = medium
    val cornerRadius: Dp = 16.dp
    fun cornerRadius(): Dp = cornerRadius
    fun cornerRadius(composer: Composer): Dp = cornerRadius
    @JvmName("getCornerRadiusDp") fun getCornerRadius(): Dp = 16.dp
    val cardCornerRadius: Dp = 16.dp
    fun cardCornerRadius(): Dp = cardCornerRadius
    fun cardRadius(): Dp = 16.dp
    val card: Dp = 16.dp
    val cardShape: Dp = 16.dp
    val multiCardShape: Dp = 16.dp
    val large: Dp = 24.dp
    val button: Dp = 24.dp
    fun buttonCorner(): Dp = 24.dp
    val buttonCornerRadius: Dp = 24.dp
    /**
     * These are not corner radii: a 4 dp offset and a 72 dp image size.
     */
    fun getCornerRadiusOffset(): Dp = 4.dp
    fun imageSize(): Dp = 72.dp
}

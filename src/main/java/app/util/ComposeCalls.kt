@file:JvmName("ComposeCalls")

package app.util

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Java-callable forms of the Compose calls whose names Kotlin mangles (value-class parameters);
// decompiled Java goes through these instead of Updater.set-impl / Measurable.measure-BRTryo0.

fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

/** Icon(imageVector, contentDescription, tint) for Java, which can't call Icon-ww6aTOc; tint is a packed Color. */
@androidx.compose.runtime.Composable
fun icon(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, tint: Long) =
    androidx.compose.material3.Icon(imageVector, contentDescription, tint = androidx.compose.ui.graphics.Color(tint.toULong()))

/** Text(text, fontFamily) for Java, which can't call Text--4IGK_g. */
@androidx.compose.runtime.Composable
fun text(text: String, fontFamily: androidx.compose.ui.text.font.FontFamily?) =
    androidx.compose.material3.Text(text, fontFamily = fontFamily)

/** Modifier.size(size.dp) for Java, which can't call size-3ABfNKs; size is in dp. */
fun sizeDp(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier =
    modifier.size(androidx.compose.ui.unit.Dp(size))

/** SvgIcon(url, contentDescription, modifier, tint) for Java, which can't call its Color form; tint is a packed Color. */
@androidx.compose.runtime.Composable
fun svgIcon(url: String, contentDescription: String?, modifier: androidx.compose.ui.Modifier, tint: Long) =
    app.ui.components.SvgIcon(url, contentDescription, modifier, androidx.compose.ui.graphics.Color(tint.toULong()))

/** Icon(imageVector, contentDescription, modifier, tint) for Java, which can't call Icon-ww6aTOc; tint is a packed Color. */
@androidx.compose.runtime.Composable
fun icon(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier, tint: Long) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, androidx.compose.ui.graphics.Color(tint.toULong()))

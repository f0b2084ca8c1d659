/*
 * Declares a private composition local whose default factory, b_2.g, yields null.
 */
@file:JvmName("g_2")

package d

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

private val a: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = b_2.g)

@file:JvmName("ComposeCalls")

package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Java-callable forms of the Compose calls whose names Kotlin mangles (value-class parameters);
// decompiled Java goes through these instead of Updater.set-impl / Measurable.measure-BRTryo0.

fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

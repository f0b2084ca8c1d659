package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable

/**
 * Строковые ресурсы для [DirectoryObjectAddressComposable].
 *
 * @property entrancesString Ресурс строки с числом входов.
 * @property porchesString Ресурс строки с числом подъездов.
 */
@Stable
internal data class DirectoryObjectAddressComposableStrings(
    @get:StringRes
    val entrancesString: Int,
    @get:StringRes
    val porchesString: Int,
)

package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable

/**
 * Иконки, которые используются для отображения данных о подъездах дома.
 *
 * @property expandButtonIcon Иконка кнопки для раскрытия/сворачивания информации о подъезде.
 */
@Stable
data class DirectoryObjectPorchesComposableIcons(
    val expandButtonIcon: Int
)

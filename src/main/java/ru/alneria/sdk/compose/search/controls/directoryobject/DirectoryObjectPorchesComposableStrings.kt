package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable

/**
 * Строки, которые используются для отображения данных о подъездах дома.
 *
 * @property floorsCountString Строка с указанием этажей подъезда.
 * @property apartmentsCountSuffixString Суффикс к числу квартир подъезда.
 * @property porchesBuildingPrefixString Строка перед названием подъезда.
 * @property porchesCountString Строка с указанием количества подъездов дома.
 */
@Stable
data class DirectoryObjectPorchesComposableStrings(
    val floorsCountString: Int,
    val apartmentsCountSuffixString: Int,
    val porchesBuildingPrefixString: Int,
    val porchesCountString: Int
)

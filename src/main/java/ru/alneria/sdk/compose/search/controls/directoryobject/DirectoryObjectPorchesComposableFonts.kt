package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

/**
 * Шрифты, которые используются для отображения данных о подъездах дома.
 *
 * @property titleFont Шрифт для названия раздела подъездов дома.
 * @property porchTitleFont Шрифт для названия подъезда дома.
 * @property porchApartmentsFont Шрифт для информации о квартирах подъезда.
 */
@Stable
data class DirectoryObjectPorchesComposableFonts(
    val titleFont: SearchComposableFontData,
    val porchTitleFont: SearchComposableFontData,
    val porchApartmentsFont: SearchComposableFontData,
)

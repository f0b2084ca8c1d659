package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Цвета для [DirectoryObjectAddressComposable].
 *
 * @property backgroundColor Фон блока адреса.
 * @property entrancesButtonBackgroundColor Фон кнопки входов/подъездов.
 * @property shortAddressColor Цвет короткого адреса.
 * @property additionalInformationColor Цвет вспомогательной строки.
 * @property fullAddressMainLineColor Цвет первой строки полного адреса.
 * @property fullAddressSecondaryLineColor Цвет второй строки полного адреса.
 */
@Stable
public data class DirectoryObjectAddressComposableColors(
    val backgroundColor: Color,
    val entrancesButtonBackgroundColor: Color,
    val shortAddressColor: Color,
    val additionalInformationColor: Color,
    val fullAddressMainLineColor: Color,
    val fullAddressSecondaryLineColor: Color,
)

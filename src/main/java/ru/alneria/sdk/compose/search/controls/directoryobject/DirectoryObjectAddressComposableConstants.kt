package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * Размеры и отступы для [DirectoryObjectAddressComposable].
 *
 * @property cardCornerRadius Радиус скругления карточки.
 * @property containerFullPadding Крупный отступ контейнера адреса.
 * @property containerMediumPadding Средний отступ контейнера адреса.
 * @property sectionVerticalSpacing Вертикальный отступ между секциями адреса.
 * @property textStackSpacing Вертикальный отступ внутри текстового блока адреса.
 * @property entranceButtonBackgroundPadding Отступ фона кнопки входов.
 * @property entranceButtonTopPadding Верхний отступ кнопки входов.
 */
@Stable
public data class DirectoryObjectAddressComposableConstants(
    val cardCornerRadius: Dp,
    val containerFullPadding: Dp,
    val containerMediumPadding: Dp,
    val sectionVerticalSpacing: Dp,
    val textStackSpacing: Dp,
    val entranceButtonBackgroundPadding: Dp,
    val entranceButtonTopPadding: Dp,
)

package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Набор цветов для [DirectoryObjectHeaderComposable]
 */
@Stable
data class DirectoryObjectHeaderComposableColors(
    val titleColor: Color,
    val subtitleColor: Color,
    val closeButtonBackgroundColor: Color,
    val closeButtonColor: Color,
)

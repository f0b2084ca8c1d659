package ru.alneria.sdk.compose.search.controls.directoryobject

import androidx.compose.runtime.Stable
import ru.alneria.sdk.compose.search.defaultcontrols.SearchComposableFontData

/**
 * Стили шрифтов для [DirectoryObjectAddressComposable].
 *
 * @property shortAddressFont Стиль короткого адреса.
 * @property additionalInformationFont Стиль вспомогательной строки.
 * @property fullAddressMainLineFont Стиль первой строки полного адреса.
 * @property fullAddressSecondaryLineFont Стиль второй строки полного адреса.
 */
@Stable
public data class DirectoryObjectAddressComposableFonts(
    val shortAddressFont: SearchComposableFontData,
    val additionalInformationFont: SearchComposableFontData,
    val fullAddressMainLineFont: SearchComposableFontData,
    val fullAddressSecondaryLineFont: SearchComposableFontData,
)

/*
 * Composes the placeholder shown when a search has no results: one full-width, centred text in the
 * disabled colour, using the app font and padded 20 dp on all sides. Because it is a LazyItemScope
 * extension, it can only be invoked from inside a lazy list item.
 */
package app.map.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import app.ui.AppFonts

internal object MapSearchBarEmptyTextLambda {

    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "\u041D\u0438\u0447\u0435\u0433\u043E \u043D\u0435 \u043D\u0430\u0439\u0434\u0435\u043D\u043E",
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            textAlign = TextAlign.Center,
            fontFamily = AppFonts.fontFamily,
            color = AppColors.disabled,
        )
    }
}

/*
 * A full-screen column holding the back bar and then the caller's content, in ColumnScope, so the
 * content can use that column's weight and alignment.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.TopBar
import com.renmefen.app.AppColors

/** Экран с верхней строкой «Назад» и содержимым под ней на белом фоне. */
@Composable
fun ScreenScaffold(onBackClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // background comes before statusBarsPadding, so the white fills the area behind the status bar
    // while the children start below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white)
            .statusBarsPadding()
    ) {
        TopBar(onBackClick)
        content()
    }
}

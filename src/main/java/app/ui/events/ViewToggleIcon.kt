/*
 * Shows one centered icon that reflects the view mode held in isListView. It only reads that state
 * and sets no click handler, so changing the mode is left to the caller.
 */
package app.ui.events

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.renmefen.app.R
import app.ui.Dimens

@Composable
fun ViewToggleIcon(isListView: MutableState<Boolean>) {
    // Centers the toggle icon in the available space
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // True selects the list drawable and label, false the calendar ones, and reading value
        // makes the icon recompose on each change.
        Image(
            painter = painterResource(
                if (isListView.value) R.drawable.ic_list else R.drawable.ic_calendar
            ),
            contentDescription = if (isListView.value) "Список" else "Календарь",
            modifier = Modifier.size(Dimens.iconSize)
        )
    }
}

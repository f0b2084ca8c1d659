/*
 * Builds the event search row, a search icon, a single-line text field and a clear button, all
 * driven by states the caller owns. Typing writes query and resets selectedDate and showCalendar.
 * Focus changes are copied into isFocused, which sets the icon colour and, together with the query
 * text, decides whether the clear button shows. SearchFieldDecoration draws the hint text while
 * the query is empty.
 */
package app.ui.events

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.components.SvgIcon
import app.ui.AppFonts
import app.ui.Dimens
import java.time.LocalDate

/**
 * All five states belong to the caller; the row only reads and writes them and keeps nothing of
 * its own beyond remembered lambdas.
 */
@Composable
fun SearchFieldRow(
    focusManager: FocusManager,
    isFocused: MutableState<Boolean>,
    query: MutableState<String>,
    selectedDate: MutableState<LocalDate?>,
    showCalendar: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppSpacing.screenHorizontal()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon tint follows focus: secondaryContainer while the field is focused, the error
        // colour otherwise.
        SvgIcon(
            url = "file:///android_asset/svg/search.svg",
            contentDescription = "Поиск",
            modifier = Modifier.size(Dimens.iconSize),
            tint = if (isFocused.value) AppColors.secondaryContainer else AppColors.error
        )

        Spacer(Modifier.width(AppSpacing.iconPadding))

        val value = query.value
        // An edit searches the whole list: like picking a day, which empties the text, typing drops
        // the picked day, and the calendar closes.
        val onValueChange = remember {
            { newValue: String ->
                query.value = newValue
                selectedDate.value = null
                showCalendar.value = false
            }
        }
        // Focus is copied out so that the tint and the clear button, both read during composition,
        // react to it.
        val onFocusChange = remember { { state: FocusState -> isFocused.value = state.isFocused } }

        // weight(1f) gives the field all the row width left after the icon, the spacer and the
        // clear button when it is present.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .onFocusChanged(onFocusChange),
            textStyle = TextStyle(
                color = AppColors.text,
                fontSize = AppDimensions.TextSize.body,
                fontFamily = AppFonts.family
            ),
            singleLine = true,
            decorationBox = { innerTextField -> SearchFieldDecoration(query, innerTextField) },
        )

        // The clear button shows while there is text or the field has focus, so a focused but
        // empty field still offers a way to drop focus.
        if (query.value.isNotEmpty() || isFocused.value) {
            // Keyed on focusManager, so the remembered handler is rebuilt if a different manager
            // is passed in.
            val onClear = remember(focusManager) {
                {
                    query.value = ""
                    selectedDate.value = null
                    // Clearing empties the search and drops focus. Unlike an edit, it leaves the
                    // calendar as it is.
                    focusManager.clearFocus()
                }
            }
            IconButton(
                onClick = onClear,
                modifier = Modifier.size(Dimens.iconSize),
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Очистить",
                    tint = AppColors.error,
                )
            }
        }
    }
}

/** Оформление поля поиска событий: подсказка, пока запрос пуст, затем само поле ввода. */
@Composable
internal fun SearchFieldDecoration(query: MutableState<String>, innerTextField: @Composable () -> Unit) {
    // A zero-length query shows the hint, and one typed character hides it; innerTextField is
    // drawn in both cases.
    if (query.value.length == 0) {
        Text(
            text = "Найти мероприятие",
            color = AppColors.error,
            fontSize = AppDimensions.TextSize.body,
            fontFamily = AppFonts.family
        )
    }
    innerTextField()
}

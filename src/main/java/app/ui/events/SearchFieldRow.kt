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
import app.media.layout.iconSpacing
import app.media.layout.screenHorizontalPadding
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.components.SvgIcon
import app.ui.dimens.iconSize
import app.ui.fonts.AppFontFamily

/**
 * Search row: icon, text field, and a clear button that appears while there is text or the field
 * has focus.
 */
@Composable
fun SearchFieldRow(
    focusManager: FocusManager,
    isFocused: MutableState<Boolean>,
    query: MutableState<String>,
    filterQuery: MutableState<String>,
    scrollToTop: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = screenHorizontalPadding()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SvgIcon(
            svgAssetName = "file:///android_asset/svg/search.svg",
            contentDescription = "Поиск",
            modifier = Modifier.size(iconSize()),
            tint = if (isFocused.value) AppColors.secondaryContainer else AppColors.error
        )

        Spacer(Modifier.width(iconSpacing()))

        val value = query.value
        // Each edit writes both query and filterQuery, so they hold the same text. It also raises
        // scrollToTop for the list to consume.
        val onValueChange = remember {
            { newValue: String ->
                query.value = newValue
                filterQuery.value = newValue
                scrollToTop.value = true
            }
        }
        // Focus is mirrored into isFocused, which drives the icon tint and the clear button's
        // visibility.
        val onFocusChange = remember { { state: FocusState -> isFocused.value = state.isFocused } }

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .onFocusChanged(onFocusChange),
            textStyle = TextStyle(
                color = AppColors.text,
                fontSize = AppDimensions.TextSize.body,
                fontFamily = AppFontFamily
            ),
            singleLine = true,
            decorationBox = { innerTextField -> SearchFieldDecoration(query, innerTextField) },
        )

        // The button also shows while the field is focused with empty text, so focus can be
        // dismissed from here.
        if (query.value.isNotEmpty() || isFocused.value) {
            // Keyed on focusManager, so a different manager gets a new lambda.
            val onClear = remember(focusManager) {
                {
                    query.value = ""
                    filterQuery.value = ""
                    // Clearing empties both strings and drops focus. Unlike an edit, it leaves
                    // scrollToTop untouched.
                    focusManager.clearFocus()
                }
            }
            IconButton(
                onClick = onClear,
                modifier = Modifier.size(iconSize()),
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

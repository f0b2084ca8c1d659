/*
 * Wraps a text field's inner input in a full-width, start-aligned box and shows a grey phone-mask
 * hint only while the phone state is empty.
 */
package app.ui.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renmefen.app.AppColors

@Composable
fun PhoneFieldDecoration(
    phoneState: MutableState<String>,
    innerTextField: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        if (phoneState.value.isEmpty()) {
            Text(
                text = "+7 (___) ___-__-__",
                color = AppColors.disabled,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // Drawn after the hint, so the input sits on top of it in the same box and stays usable
        // while the hint shows.
        innerTextField()
    }
}

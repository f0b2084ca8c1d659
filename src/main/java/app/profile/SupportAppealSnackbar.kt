/*
 * Shows the screen's snackbar host for the given state, raised from the bottom by
 * AppSpacing.bottomInset. Each snackbar is drawn with HeaderContent.snackbar as its content.
 */
package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.layout.AppSpacing

class SupportAppealSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.padding(bottom = AppSpacing.bottomInset)
        SnackbarHost(snackbarHostState, modifier, HeaderContent.snackbar)
    }
}

/*
 * Draws a full-size white layer with the app logo, a progress spinner and the caller's message,
 * all centred and stacked in a column. When loading ends, it hands control back through
 * onFinished. The effect below is the only logic, and it reacts to changes in isLoading alone.
 */
package splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import app.ui.AppFonts
import com.renmefen.app.AppColors
import com.renmefen.app.R

/**
 * Заставка на время проверки и загрузки данных: логотип, индикатор и сообщение. Когда isLoading
 * становится false, вызывает onFinished, и вызывающий убирает заставку.
 */
@Composable
fun LoadingOverlay(
    isLoading: Boolean,
    message: String,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keeps the latest onFinished, so a recomposition that passes a new lambda does not restart
    // the effect, and the effect still calls the newest callback.
    val finished = rememberUpdatedState(onFinished)
    // Keyed on isLoading only. Each change relaunches the block, so onFinished runs on every
    // switch to false. If the first composition already has isLoading false, it runs at once.
    LaunchedEffect(isLoading) {
        if (!isLoading) finished.value()
    }
    Box(
        modifier = modifier.background(AppColors.white),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A null contentDescription leaves the logo out of accessibility semantics, so only
            // the message is read out.
            Image(
                painter = painterResource(R.drawable.ic_app_logo),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )
            Spacer(modifier = Modifier.height(AppSpacing.large))
            CircularProgressIndicator(color = AppColors.primary)
            Spacer(modifier = Modifier.height(AppSpacing.medium))
            Text(
                text = message,
                color = AppColors.outline,
                fontFamily = AppFonts.main,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = AppSpacing.large)
            )
        }
    }
}

/*
 * Renders the food state's message followed by a rounded primary-coloured button whose tap
 * triggers a refresh on the food state.
 */
package app.ui.food

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.food.FoodState
import app.food.FoodUiState
import com.renmefen.app.AppColors
import app.ui.AppFonts

/**
 * Shows the state's text above a button that calls refresh on the food state.
 */
@Composable
private fun FoodHomeRetryButton(
    state: FoodUiState,
    viewModel: FoodState
) {
    // The text, the spacer and the box have no wrapping container here, so they are placed by
    // whatever layout the caller puts this composable in.
    FoodStateText(text = state.text)
    Spacer(Modifier.height(16.dp))
    // Modifier order matters: clip precedes background so the fill gets rounded corners, and
    // clickable precedes padding so the whole 48dp-high box, padding included, takes taps.
    Box(
        modifier = Modifier
            .height(48.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(AppColors.primary)
            .clickable(onClick = viewModel::refresh)
            .padding(horizontal = 28.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label is fixed text drawn in white over the primary colour.
        Text(
            text = "Повторить",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily
        )
    }
}

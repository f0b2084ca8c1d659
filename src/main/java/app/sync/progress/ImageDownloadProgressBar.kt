/*
 * Renders a white panel showing image download progress: a row with a fixed label, a
 * downloaded/total counter and the current animal name, then a full-width linear bar. All values
 * come from the DownloadProgress passed in and the composable keeps no state, so the caller
 * redraws it by passing a new progress. Padding, spacing and colours come from the shared
 * AppSpacing and AppColors helpers.
 */
package app.sync.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmefen.app.data.models.DownloadProgress

@Composable
fun ImageDownloadProgressBar(
    progress: DownloadProgress,
    modifier: Modifier
) {
    // Read once per composition; the indicator lambda captures this local, so a new value shows
    // only after recomposition with a new progress.
    val progressPercent = progress.progressPercent
    
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(com.renmefen.app.AppColors.white)
            .padding(
                horizontal = app.media.layout.AppSpacing.padding(),
                vertical = app.media.layout.AppSpacing.padding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // All three texts take weight 1f, splitting the row into equal thirds: label left, counter
        // centred, name right-aligned.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Загрузка",
                style = MaterialTheme.typography.bodyMedium,
                color = com.renmefen.app.AppColors.outline,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f)
            )
            
            // E.g. 12 of 40 images shows as 12/40.
            Text(
                text = "${progress.downloadedImages}/${progress.totalImages}",
                style = MaterialTheme.typography.bodyLarge,
                color = com.renmefen.app.AppColors.primary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center
            )
            
            // A null name gives empty text, leaving the right third blank; maxLines 1 keeps long
            // names from wrapping.
            Text(
                text = progress.currentAnimalName ?: "",
                style = MaterialTheme.typography.bodySmall,
                color = com.renmefen.app.AppColors.disabled,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                maxLines = 1
            )
        }
        
        Spacer(modifier = Modifier.height(app.media.layout.AppSpacing.spacing()))
        
        // Material3 treats this value as a fraction from 0 to 1, filling the track in primary over
        // the errorContainer colour.
        LinearProgressIndicator(
            progress = { progressPercent },
            modifier = Modifier
                .fillMaxWidth()
                .height(app.media.layout.AppSpacing.spacing()),
            color = com.renmefen.app.AppColors.primary,
            trackColor = com.renmefen.app.AppColors.errorContainer
        )
    }
}

/*
 * Draws a white, rounded card for one animal, with a square thumbnail beside its name and an
 * optional button pinned to the bottom-right corner. The thumbnail is a file on disk when the
 * image repository resolves the animal's list icon to a path that exists. Otherwise a bundled
 * placeholder drawable is shown. The card itself has no click handler, so onClick runs only
 * through the button, which appears only when showButton is true. Corner radius, image size and
 * spacing come from shared app helpers, so every card uses the same proportions.
 */
package app.ui.animalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppShapes
import app.media.layout.AppSpacing
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import app.data.AnimalRepository
import coil.compose.AsyncImage
import java.io.File

/**
 * The caller's modifier goes to the Card only, and the inner layouts start from a fresh Modifier.
 * When showButton is false, onClick is never called.
 */
@Composable
fun CurrentAnimalCard(
    animal: Animal,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showButton: Boolean
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.cornerRadius()),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // A Box lets the button be aligned over the row. It is drawn after the row, so where the
        // two overlap, for example with a tall two-line name, the button sits on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.spacing())
        ) {
            // Верхняя строка: иконка + название
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Every step is null-safe. A null sync object, repository, icon URL or resolved
                // path all leave localPath null, which leads to the placeholder. Nothing is
                // remembered, so these lookups run again on each recomposition.
                val repository = AnimalRepository.routeImageSync?.imageRepository
                val localPath = animal.listIconUrl?.let { repository?.getLocalPath(it) }

                // A path can resolve even when no file exists there. Such a path also falls back
                // to the placeholder instead of giving AsyncImage a missing file.
                if (localPath != null && File(localPath).exists()) {
                    // Both branches share the same size, clip, background and crop, so the card
                    // keeps one layout whichever image is shown.
                    AsyncImage(
                        model = File(localPath),
                        contentDescription = animal.name,
                        modifier = Modifier
                            .size(AppShapes.imageSize())
                            .clip(RoundedCornerShape(AppShapes.cornerRadius()))
                            .background(AppColors.white),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_image),
                        contentDescription = animal.name,
                        modifier = Modifier
                            .size(AppShapes.imageSize())
                            .clip(RoundedCornerShape(AppShapes.cornerRadius()))
                            .background(AppColors.white),
                        contentScale = ContentScale.Crop
                    )
                }

                // Fixed gap between the thumbnail and the name column.
                Spacer(modifier = Modifier.width(AppSpacing.spacing()))

                // Название
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Names longer than two lines are cut off, using the default clipping
                    // overflow.
                    Text(
                        text = animal.name,
                        color = AppColors.outline,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2
                    )
                }
            }

            // Кнопка (опционально) — в правом нижнем углу
            if (showButton) {
                // Height and minimum width come from adaptiveDp, which is given six candidate dp
                // values each. widthIn sets only a minimum, so longer content widens the button.
                // The content calls invoke with CurrentAnimalCardButtonContent as the receiver.
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .height(AppDimensions.adaptiveDp(32.dp, 36.dp, 40.dp, 44.dp, 32.dp, 52.dp))
                        .widthIn(min = AppDimensions.adaptiveDp(70.dp, 80.dp, 90.dp, 100.dp, 68.dp, 120.dp)),
                    shape = RoundedCornerShape(AppShapes.cornerRadius()),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.primary
                    ),
                    content = { with(CurrentAnimalCardButtonContent) { invoke() } }
                )
            }
        }
    }
}

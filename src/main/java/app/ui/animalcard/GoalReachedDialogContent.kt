/*
 * Shows a white card announcing that a goal was reached, with a circular check badge, the unlocked
 * animal's picture, its name and a full-width button. The picture comes from a file stored on the
 * device for the animal's list icon when one can be found. Otherwise it falls back to the bundled
 * zoo drawable. The composable keeps no state of its own. Each composition recomputes the image
 * path and hands the button press to the caller through onClick.
 */
package app.ui.animalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.AppShapes
import app.data.AnimalRepository
import coil.compose.AsyncImage
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import java.io.File

@Composable
fun GoalReachedDialogContent(
    animal: Animal,
    onClick: () -> Unit
) {
    // Locally cached copy of the animal's list icon, if one has been downloaded
    val localIconPath = animal.listIconUrl?.let {
        // The safe-call chain gives null if listIconUrl, routeImageSync or imageRepository is
        // null, and null selects the drawable fallback below. The lookup is not wrapped in
        // remember, so it runs again on every recomposition of this function.
        AnimalRepository.routeImageSync?.imageRepository?.getLocalPath(it)
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.small),
        shape = RoundedCornerShape(AppShapes.large),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The corner radius is half the 80dp size, so the rounded shape is a full circle.
            Surface(
                modifier = Modifier.size(80.dp),
                shape = RoundedCornerShape(40.dp),
                color = AppColors.primary
            ) {
                // The 48dp glyph is centred inside the 80dp circle, which leaves a 16dp margin on
                // every side.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .size(48.dp)
                        .wrapContentSize(Alignment.Center)
                )
            }

            Spacer(modifier = Modifier.height(AppSpacing.medium))

            Text(
                text = "Вы достигли цели!",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = AppColors.outline,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(AppSpacing.small))
            // Having a path is not enough: the file must also still exist on disk. For example, a
            // null listIconUrl gives a null path, and a path whose file has been deleted fails
            // exists(); both cases show the zoo drawable.
            if (localIconPath != null && File(localIconPath).exists()) {
                // The local file is loaded asynchronously. The clip comes before the background,
                // so the success-coloured fill stays inside the rounded corners and shows until
                // the image has loaded.
                AsyncImage(
                    model = File(localIconPath),
                    contentDescription = animal.name,
                    modifier = Modifier
                        .size(120.dp)
                        .clip(RoundedCornerShape(AppShapes.medium))
                        .background(AppColors.success),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The fallback uses the same size, clip and background as the loaded image, so the
                // card's layout is the same whichever branch is taken.
                Image(
                    painter = painterResource(id = R.drawable.zoo),
                    contentDescription = animal.name,
                    modifier = Modifier
                        .size(120.dp)
                        .clip(RoundedCornerShape(AppShapes.medium))
                        .background(AppColors.success),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(AppSpacing.small))

            Text(
                text = "Вам открыто следующее животное:",
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.disabled,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(AppSpacing.large))

            Text(
                text = animal.name,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = AppColors.primary,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // The button only forwards the press to onClick; this composable reacts to it in no
            // other way.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(AppShapes.medium),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                Text(
                    text = "ДАЛЕЕ",
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

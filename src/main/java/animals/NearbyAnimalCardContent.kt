/*
 * Lays out the body of a card for a nearby animal: a picture filling the top, a small title badge
 * pinned to its top-right corner, and the animal's name and family name beneath. The picture comes
 * from imageFile through Coil's AsyncImage when a file is given, and from a bundled placeholder
 * drawable otherwise. Both paths share the same clipping, background and crop, so the card looks
 * the same either way. Being an extension on ColumnScope, it can only be called from inside a
 * Column.
 */
package animals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import app.ui.AppShapes
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import java.io.File
import coil.compose.AsyncImage

@Composable
fun ColumnScope.NearbyAnimalCardContent(
    imageFile: File?,
    animal: Animal,
    title: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the image box all the height left over once the text column below is
        // measured, so the text keeps its space and the picture shrinks or grows with the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            if (imageFile != null) {
                // Only the top corners are rounded, so the image meets the text area below with a
                // straight edge, and ContentScale.Crop fills the box and trims whatever overhangs.
                AsyncImage(
                    model = imageFile,
                    contentDescription = animal.name,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = AppShapes.cornerRadius, topEnd = AppShapes.cornerRadius))
                        .background(AppColors.white),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Placeholder
                Image(
                    painter = painterResource(id = R.drawable.ic_achievement_placeholder),
                    contentDescription = animal.name,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = AppShapes.cornerRadius, topEnd = AppShapes.cornerRadius))
                        .background(AppColors.white),
                    contentScale = ContentScale.Crop
                )
            }
            
            // Modifier order builds the badge: the first 4dp padding sets it off the corner, the
            // background is painted next, and the later padding spaces the title inside the white
            // rounded rectangle.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .background(AppColors.white, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            ) {
                // Scaling bodySmall by 0.7 turns, for example, a 12.sp theme size into 8.4.sp.
                Text(
                    text = title,
                    color = AppColors.secondary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontSize = MaterialTheme.typography.bodySmall.fontSize * 0.7f
                    )
                )
            }
        }
        
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp)
        ) {
            // The name may take up to two lines, while the family name below is held to one.
            Text(
                text = animal.name,
                color = AppColors.outline,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = MaterialTheme.typography.bodySmall.fontSize * 0.9f
                ),
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = animal.family.name,
                color = AppColors.primary,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontSize = MaterialTheme.typography.bodySmall.fontSize * 0.7f
                ),
                maxLines = 1
            )
        }
    }
}

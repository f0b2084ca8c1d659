/*
 * Renders a taxonomy card for one Animal: a left column with its order and family names beside a
 * square terrain picture, and an optional habitat description below them. Each of the three
 * sections is switched on by its own flag. The card reads animal.family.order.name,
 * animal.family.name and animal.environmentDescription only when the matching flag is set.
 */
package app.ui.animals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal

/**
 * Order is drawn above family whatever the parameter order. When both showOrder and showFamily are
 * false, the left column is empty but keeps its width share, so the image stays in place.
 */
@Composable
internal fun TaxonomyAndHabitatCard(
    showFamily: Boolean,
    showOrder: Boolean,
    showHabitat: Boolean,
    animal: Animal
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Семейство и Отряд
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The 0.6 and 0.4 weights split the row width left after the fixed spacer. For a 300
            // dp remainder the column gets 180 dp and the image 120 dp. aspectRatio(1f) then makes
            // the image 120 dp tall, and Crop fills that square from the drawable.
            Column(
                modifier = Modifier.weight(0.6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (showOrder) {
                    Text(
                        text = "Отряд",
                        color = AppColors.black,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = animal.family.order.name,
                        color = AppColors.disabled,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Normal
                    )
                    // The gap is added only when a family block follows, so order shown alone
                    // leaves no trailing space under it.
                    if (showFamily) {
                        Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))
                    }
                }
                if (showFamily) {
                    Text(
                        text = "Семейство",
                        color = AppColors.black,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = animal.family.name,
                        color = AppColors.disabled,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            Spacer(modifier = Modifier.width(AppSpacing.contentPadding))
            // Картинка справа
            Image(
                painter = painterResource(id = R.drawable.terrain_icon144),
                contentDescription = "Среда обитания",
                modifier = Modifier
                    .weight(0.4f)
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop
            )

        }

// Среда обитания
        if (showHabitat) {
            // Separates the habitat section from the taxonomy row. It is left out together with
            // the section when showHabitat is false.
            Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))
            Text(
                text = "Среда обитания",
                color = AppColors.black,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )
            // Precondition: environmentDescription must be non-null whenever showHabitat is true,
            // because the !! operator throws a NullPointerException during composition otherwise.
            Text(
                text = animal.environmentDescription!!,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.outline,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

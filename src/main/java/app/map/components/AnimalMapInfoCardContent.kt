/*
 * Renders the body of a map info card for one animal as a horizontal split: a fixed-width photo
 * panel on the left and a weighted column on the right with title text, distance and action
 * buttons. The composable holds no state; every choice comes from its parameters. inRoute switches
 * the card between a browsing layout (name, family, close icon, route and favourite buttons) and
 * an in-route layout (a heading, the name and one finish button). Clicks are only forwarded to the
 * three lambdas the caller supplies. Because it is declared on ColumnScope, it can only be called
 * inside a Column's content.
 */
package app.map.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Directions
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.FlagCircle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import app.media.layout.AppSpacing
import app.ui.AppShapes
import app.ui.Dimens
import coil.compose.AsyncImage
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import java.io.File

/**
 * imagePath may be null or point at a missing file, and both cases fall back to a bundled
 * drawable. distanceText is shown exactly as passed. showPrimaryButton and highlightPrimary only
 * affect the browsing layout. onCloseClick can only be reached when inRoute is false.
 */
@Composable
fun ColumnScope.AnimalMapInfoCardContent(
    animal: Animal,
    imagePath: String?,
    distanceText: String,
    inRoute: Boolean,
    showPrimaryButton: Boolean,
    highlightPrimary: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // spacedBy(0.dp) keeps the photo and the text column flush. fillMaxSize takes the height the
    // card offers, which gives the children's fillMaxHeight a bound to fill.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Top
    ) {

        // The width is fixed by Dimens.infoWidth(), so the text column gets whatever is left. The
        // left corners use the small radius and the right corners the card radius. Clipping here
        // trims the cropped image to that shape.
        Box(
            modifier = Modifier
                .width(Dimens.infoWidth())
                .fillMaxHeight()
                .clip(
                    RoundedCornerShape(
                        topStart = AppShapes.smallCorner(),
                        topEnd = Dimens.cardCornerRadius(),
                        bottomEnd = Dimens.cardCornerRadius(),
                        bottomStart = AppShapes.smallCorner()
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Use the locally stored photo when present, otherwise the bundled placeholder
            if (imagePath != null && File(imagePath).exists()) {
                // Coil loads the file asynchronously. Crop scales the photo to cover the whole box
                // and cuts off any overflow. Both branches use the animal's name as the
                // accessibility label.
                AsyncImage(
                    model = File(imagePath),
                    contentDescription = animal.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Shown when imagePath is null or the file no longer exists on disk.
                Image(
                    painter = painterResource(id = R.drawable.ic_launcher_foreground),
                    contentDescription = animal.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }


        // weight(1f) gives this column all the width the fixed photo leaves. SpaceBetween pins the
        // header row to the top and the buttons to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(AppSpacing.padding()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the texts shrink, so the close icon and distance on the right
                // keep their natural width. maxLines = 1 cuts long names to a single line.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The two lines swap roles. In route mode they read the heading "Маршрут до:"
                    // and then the animal's name. Otherwise they read the animal's name and then
                    // its family name.
                    Text(
                        text = if (inRoute) "Маршрут до:" else animal.name,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        color = AppColors.outline
                    )
                    // In route mode the name uses the stronger outline colour, while the family
                    // name in browsing mode is dimmed with the disabled colour.
                    Text(
                        text = if (inRoute) animal.name else animal.family.name,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        color = if (inRoute) AppColors.outline else AppColors.disabled
                    )
                }

                // Takes only the width its content needs and stacks the close icon above the
                // distance with 2.dp between them.
                Column(
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // While a route is active the card offers no close control; the finish button
                    // is its only action.
                    if (!inRoute) {
                        // The touch target is iconSize, and the glyph inside is drawn at the
                        // smaller smallIconSize.
                        IconButton(
                            onClick = onCloseClick,
                            modifier = Modifier.size(Dimens.iconSize())
                        ) {
                            Icon(
                                Icons.Default.Close,
                                contentDescription = "Закрыть",
                                tint = AppColors.disabled,
                                modifier = Modifier.size(Dimens.smallIconSize())
                            )
                        }
                    }
                    Text(
                        text = distanceText,
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Medium,
                        color = AppColors.disabled
                    )
                }
            }

            // The route layout replaces the whole button row with one full-width button.
            if (inRoute) {
                // This is the same onPrimaryClick as the browsing route button. The caller has to
                // tell "finish" apart from "start route" using its own inRoute state.
                Button(
                    onClick = onPrimaryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.buttonHeight()),
                    shape = RoundedCornerShape(AppShapes.buttonCorner()),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.secondary
                    ),
                    contentPadding = PaddingValues(horizontal = AppSpacing.padding(), vertical = 4.dp)
                ) {
                    Icon(
                        Icons.Default.FlagCircle,
                        contentDescription = null,
                        modifier = Modifier.size(Dimens.smallIconSize())
                    )
                    // A 4.dp gap between icon and label, used the same way in every button here.
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = "Завершить",
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1
                    )
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.padding()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When showPrimaryButton is false, only the favourite button is left, and it
                    // stretches to fill the row.
                    if (showPrimaryButton) {
                        // weight(1f) makes this button take the width left after the outlined
                        // button's natural size and the spacing.
                        Button(
                            onClick = onPrimaryClick,
                            modifier = Modifier
                                .weight(1f)
                                .height(Dimens.buttonHeight()),
                            shape = RoundedCornerShape(AppShapes.buttonCorner()),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.primary
                            ),
                            contentPadding = PaddingValues(horizontal = AppSpacing.padding(), vertical = 4.dp)
                        ) {
                            Icon(
                                Icons.Default.Directions,
                                contentDescription = null,
                                modifier = Modifier.size(Dimens.smallIconSize())
                            )
                            Spacer(Modifier.width(4.dp))
                            // highlightPrimary switches both wording and weight. When true the
                            // label is "МАРШРУТ" in bold; when false it is "В путь" in medium. The
                            // colour is set explicitly to textOnPrimary so it contrasts with the
                            // primary container.
                            Text(
                                text = if (highlightPrimary) "МАРШРУТ" else "В путь",
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = if (highlightPrimary) FontWeight.Bold else FontWeight.Medium,
                                maxLines = 1,
                                color = AppColors.textOnPrimary
                            )
                        }
                    }

                    // The width depends on showPrimaryButton. When the primary button is present,
                    // Modifier adds nothing and this button keeps its intrinsic width beside it.
                    // When it is absent, fillMaxWidth spans the row. The border is the error
                    // colour at 30% alpha.
                    OutlinedButton(
                        onClick = onSecondaryClick,
                        modifier = Modifier
                            .then(if (showPrimaryButton) Modifier else Modifier.fillMaxWidth())
                            .height(Dimens.buttonHeight()),
                        shape = RoundedCornerShape(AppShapes.buttonCorner()),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = AppColors.outline
                        ),
                        border = BorderStroke(1.dp, AppColors.error.copy(alpha = 0.3f)),
                        contentPadding = PaddingValues(horizontal = AppSpacing.padding(), vertical = 4.dp)
                    ) {
                        Icon(
                            Icons.Default.FavoriteBorder,
                            contentDescription = null,
                            modifier = Modifier.size(Dimens.smallIconSize())
                        )
                        Spacer(Modifier.width(4.dp))
                        // No colour is set here, so the label and icon take the outline content
                        // colour from outlinedButtonColors.
                        Text(
                            text = "В избранное",
                            style = MaterialTheme.typography.bodySmall,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

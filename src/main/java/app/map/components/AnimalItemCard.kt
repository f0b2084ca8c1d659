/*
 * Renders one animal as a horizontal card, with an 84 dp rounded thumbnail on the left and a text
 * column on the right. The thumbnail comes from the file at imagePath when that file exists on
 * disk, and otherwise from a bundled drawable; both are cropped to fill the square. The text
 * column puts the animal's name and family name at the top and a row with familyLabel and an arrow
 * icon at the bottom. The class is itself a composable function of ColumnScope, so an instance can
 * be passed wherever a ColumnScope content lambda is expected.
 */
package app.map.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.renmefen.app.R
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.Animal
import app.ui.components.SvgIcon
import app.image.FileImage
import app.ui.AppShapes
import app.media.layout.AppSpacing
import java.io.File

/**
 * Holds no state of its own: all three values are read on each composition, and since they are
 * vals, showing different data needs a new instance.
 */
class AnimalItemCard(
        val imagePath: String?,
        val animal: Animal,
        val familyLabel: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // fillMaxSize makes the card take all the space the caller gives it, and the medium
        // padding insets the content from the card's edges.
        val rowModifier =
                Modifier.fillMaxSize().padding(AppSpacing.medium)
        val horizontalArrangement =
                Arrangement.spacedBy(AppSpacing.medium)
        // Top alignment keeps the thumbnail and the text column level at the card's upper edge
        // when their heights differ.
        val verticalAlignment = Alignment.Top
        // The thumbnail Box has a fixed 84 dp size, while the text Column has weight 1f and so
        // gets all width left after the thumbnail and the medium spacing. Because that Column also
        // fills the height with SpaceBetween, the top text block and the bottom label row sit at
        // opposite ends.
        Row(
                modifier = rowModifier,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = verticalAlignment,
                content = {
                    val boxModifier = Modifier
                        .size(84.dp)
                        .clip(RoundedCornerShape(AppShapes.medium))
                    val alignment = Alignment.TopStart
                    Box(
                            modifier = boxModifier,
                            contentAlignment = alignment,
                            content = {
                                // Use the stored photo when it exists, otherwise the placeholder drawable
                                val file = imagePath?.let { File(it) }
                                if (file?.exists() == true) {
                                    // Crop scales the photo to cover the whole 84 dp square and
                                    // trims the overflow, so a photo of any aspect ratio fills the
                                    // clipped rounded box without empty bands.
                                    val fillSizeModifier = Modifier.fillMaxSize()
                                    val contentScale = ContentScale.Crop
                                    FileImage(
                                            file = file,
                                            contentDescription = animal.name,
                                            modifier = fillSizeModifier,
                                            contentScale = contentScale
                                    )
                                } else {
                                    // Reached when imagePath is null or names a file that does not
                                    // exist. The placeholder uses the same size, crop and content
                                    // description as the photo, so the card layout is the same in
                                    // both cases.
                                    val painter =
                                            painterResource(R.drawable.animals_fill0_wght400_grad0_opsz24)
                                    val fillSizeModifier = Modifier.fillMaxSize()
                                    val contentScale = ContentScale.Crop
                                    Image(
                                            painter = painter,
                                            contentDescription = animal.name,
                                            modifier = fillSizeModifier,
                                            contentScale = contentScale
                                    )
                                }
                            }
                    )
                    val fillHeightModifier =
                        Modifier.weight(1f).fillMaxHeight()
                    val verticalArrangeBetween = Arrangement.SpaceBetween
                    val horizontalStart = Alignment.Start
                    Column(
                            modifier = fillHeightModifier,
                            verticalArrangement = verticalArrangeBetween,
                            horizontalAlignment = horizontalStart,
                            content = {
                                Column {
                                    // The name and family name sit in an inner Column, so
                                    // SpaceBetween in the outer Column treats them as one top
                                    // block rather than spreading them apart.
                                    val animalName = animal.name
                                    val primaryColor = AppColors.primary
                                    val boldWeight = FontWeight.Bold
                                    val titleStyle =
                                            MaterialTheme.typography.titleSmall
                                    // maxLines = 1 keeps a long name from making the card taller;
                                    // any extra text is cut off at one line.
                                    Text(
                                            text = animalName,
                                            color = primaryColor,
                                            fontWeight = boldWeight,
                                            maxLines = 1,
                                            style = titleStyle
                                    )
                                    // The family name is read from the Animal itself, while
                                    // familyLabel is a separate value supplied by the caller and
                                    // shown in the bottom row.
                                    val familyName =
                                        animal.family.name
                                    val familyColor = AppColors.outline
                                    val bodyStyle = MaterialTheme.typography.bodySmall
                                    // This has the same single-line limit as the name. The row
                                    // below then shows familyLabel in medium weight and a 20 dp
                                    // arrow icon loaded from an app asset, pushed to opposite ends
                                    // by SpaceBetween.
                                    Text(
                                            text = familyName,
                                            color = familyColor,
                                            maxLines = 1,
                                            style = bodyStyle
                                    )
                                }
                                val rowFillModifier =
                                    Modifier.fillMaxWidth()
                                val horizontalSpaceBetween = Arrangement.SpaceBetween
                                val verticalCenter = Alignment.CenterVertically
                                Row(
                                        modifier = rowFillModifier,
                                        horizontalArrangement = horizontalSpaceBetween,
                                        verticalAlignment = verticalCenter,
                                        content = {
                                            val label = familyLabel
                                            val outlineColor = AppColors.outline
                                            val mediumWeight = FontWeight.Medium
                                            val smallBodyStyle =
                                                    MaterialTheme.typography.bodySmall
                                            Text(
                                                    text = label,
                                                    color = outlineColor,
                                                    fontWeight = mediumWeight,
                                                    style = smallBodyStyle
                                            )

                                            SvgIcon(
                                                    url = "file:///android_asset/svg/arrowcirclright.svg",
                                                    contentDescription = "Открыть",
                                                    modifier = Modifier.size(20.dp),
                                                    tint = AppColors.secondary,
                                            )
                                        }
                                )
                            }
                    )
                }
        )
    }
}

/*
 * Renders one animal in a route list as a card with an icon, the animal's name and family, and a
 * trailing arrow icon. The icon is a local file path looked up from the animal's listIconUrl
 * through AnimalRepository.routeImageSync's imageRepository. If any link in that chain is null, or
 * the file is not on disk, a bundled placeholder drawable is shown instead. When selected is true,
 * the row stops reacting to taps and a translucent overlay is drawn over the whole card.
 */
package app.ui.animalcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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

import app.data.AnimalRepository
import app.dimens.imageExtra
import app.media.layout.AppSpacing
import app.ui.AppShapes
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.components.SvgIcon
import com.renmefen.app.R
import com.renmefen.app.data.models.Animal
import coil.compose.AsyncImage
import java.io.File

/**
 * Элемент списка животных в маршруте
 * Берёт иконку из кеша RouteImageSync, доступного через AnimalRepository
 */
@Composable
fun RouteAnimalListItem(animal: Animal, onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = false) {
    // Получаем путь к иконке из кеша, если она есть
    val iconPath = animal.listIconUrl?.let { listIconUrl ->
        // Получаем imageRepository из AnimalRepository
        val imageRepository = AnimalRepository.routeImageSync?.imageRepository
        // A null routeImageSync or imageRepository gives a null path, so the placeholder branch
        // below is taken rather than failing.
        val path = if (imageRepository != null) {
            imageRepository.getLocalPath(listIconUrl)
        } else null
        
        // The path is returned as the let result; when listIconUrl itself is null, let is skipped
        // and iconPath is null too. This lookup is not remembered, so it runs again on every
        // recomposition.
        path
    }
    
    // The elevation is one of four candidates (2, 4, 6 or 8 dp), picked by
    // AppDimensions.adaptiveDp.
    val cardElevation = AppDimensions.adaptiveDp(2.dp, 4.dp, 6.dp, 8.dp)
    
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.medium),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.success
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = cardElevation)
    ) {
        // The Box lets the selection overlay be stacked on top of the Row, since children of a Box
        // are drawn in order.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
            // Clicks are disabled while selected, so tapping the item that is already selected
            // does not call onClick again. Because clickable comes before padding, the 1 dp
            // padding is inside the tappable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !selected) { onClick() }
                    .padding(1.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Иконка/изображение животного
                if (iconPath != null && File(iconPath).exists()) {
                    // The file is checked for existence during composition, and AsyncImage then
                    // loads it from disk. Both branches use the same size (AppSpacing.medium +
                    // imageExtra), corner radius and white background, so switching to the
                    // placeholder does not change the layout.
                    AsyncImage(
                        model = File(iconPath),
                        contentDescription = animal.name,
                        modifier = Modifier.size(AppSpacing.medium + imageExtra)
                            .clip(RoundedCornerShape(AppSpacing.small + AppShapes.medium))
                            .background(AppColors.white),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Fallback - placeholder
                    androidx.compose.foundation.Image(
                        painter = painterResource(id = R.drawable.unknown_animal),
                        contentDescription = animal.name,
                        modifier = Modifier.size(AppSpacing.medium + imageExtra)
                            .clip(RoundedCornerShape(AppSpacing.small + AppShapes.medium))
                            .background(AppColors.white),
                        contentScale = ContentScale.Crop
                    )
                }
                
                // Контент
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(AppSpacing.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name is bold titleMedium in the outline color. The Spacer and the family
                    // line below it form a two-line text block that takes the remaining width
                    // through weight(1f).
                    Text(
                        text = animal.name,
                        style = MaterialTheme.typography.titleMedium,
                        color = AppColors.outline,
                        fontWeight = FontWeight.Bold
                    )
                    
                    Spacer(modifier = Modifier.height(AppSpacing.small))
                    
                    // The family name is shown in smaller body text, set apart from the name by an
                    // AppSpacing.small gap.
                    Text(
                        text = animal.family.name,
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.primary
                    )
                }
                
                // Кнопка для просмотра деталей
                SvgIcon(
                    url = "file:///android_asset/svg/arrowcirclright.svg",
                    contentDescription = "Подробнее",
                    modifier = Modifier
                        .size(AppDimensions.iconSize)
                        .padding(end = AppSpacing.medium),
                        tint = AppColors.error
                )
            }
            // The overlay comes after the Row, so it is drawn on top of it. It uses the error
            // color at 70 percent alpha and the card's own corner radius.
            if (selected) {
                // matchParentSize sizes the overlay to the Box, which is as large as the Row. The
                // overlay therefore covers the icon, the texts and the arrow without changing the
                // measured height.
                Box(modifier = Modifier.fillMaxWidth().matchParentSize().background(AppColors.error.copy(alpha = 0.7f), RoundedCornerShape(AppShapes.medium)))
            }
        }
    }
}

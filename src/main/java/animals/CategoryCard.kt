/*
 * Draws one square, clickable tile for an animal category: a card coloured from the category's
 * background value, with the category icon faded into the top-right corner and its name in bold
 * white along the bottom-left. The text size is picked from the name length and from the screen
 * width read from the current configuration. The elevation comes from AppDimensions and is then
 * doubled. Tapping anywhere on the card calls onClick.
 */
package animals

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppFonts
import app.ui.AppShapes
import app.ui.animals.AnimalCategory
import app.ui.components.SvgIcon

@Composable
fun CategoryCard(
    category: AnimalCategory,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val displayName = category.name
    // Font size shrinks for longer names and narrower screens
    val texSize = when {
        // Thresholds are checked longest first, so a 12-letter name such as "Hippopotamus" skips
        // this branch and falls to the next one; on a 400dp-wide screen it gets 14.sp.
        displayName.length > 13 -> when {
            screenWidthDp < 360 -> 11.sp
            screenWidthDp < 600 -> 13.sp
            else -> 16.sp
        }
        displayName.length > 8 -> when {
            screenWidthDp < 360 -> 12.sp
            screenWidthDp < 600 -> 14.sp
            else -> 18.sp
        }
        else -> when {
            screenWidthDp < 360 -> 16.sp
            screenWidthDp < 600 -> 18.sp
            else -> 22.sp
        }
    }
    
    // Four candidate values are handed to AppDimensions.adaptiveDp, and whichever one it returns
    // is doubled below before it is used as the card's resting elevation.
    val cardElevation = AppDimensions.adaptiveDp(
        2.dp,
        4.dp,
        6.dp,
        8.dp
    )

    // aspectRatio(1f) keeps the card square at whatever width the caller's modifier grants, and
    // clickable comes after it, so the whole square takes taps.
    Card(
        modifier = modifier
            .aspectRatio(1f)
            .clickable { onClick() },
        shape = RoundedCornerShape(AppShapes.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = Color(category.backgroundColor.toULong())
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = cardElevation * 2f
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon is aligned to the top-right corner on its own, overriding the box's
            // top-start default, and is tinted white at 24% alpha so it sits faintly over the card
            // colour.
            SvgIcon(
                url = category.icon,
                contentDescription = category.name,
                modifier = Modifier
                    .size(category.iconSize.dp)
                    .align(Alignment.TopEnd)
                    .padding(AppSpacing.iconPadding),
                tint = Color.White.copy(alpha = 0.24f)
            )
            
            // With one line, no soft wrap and visible overflow, a name wider than the card is
            // drawn past its edge rather than cut or ellipsized, which is why the size choice
            // above matters.
            Text(
                text = displayName,
                fontSize = texSize,
                fontWeight = FontWeight.Bold,
                color = AppColors.white,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(start = AppSpacing.textPadding, end = AppSpacing.endPadding,bottom = AppSpacing.textPadding),
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Visible,
                fontFamily = AppFonts.family
            )
        }
    }
}

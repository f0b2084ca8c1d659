/*
 * Draws one thematic route as a fixed-height, rounded, clickable card, and every tap on its area
 * goes to onClick. The background is the route image loaded through Coil, or the bundled noimage
 * drawable when imageUrl is null or empty. A Box stacks layers over that image: an optional
 * top-right badge for circular routes, and a bottom Row holding a name chip plus a second chip
 * when duration or distance is present.
 */
package app.ui.routes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.util.AppUtils
import com.renmefen.app.AppColors
import com.renmefen.app.R
import com.renmefen.app.data.models.ThematicRoute
import app.ui.AppFonts
import app.ui.AppShapes

@Composable
fun RouteCard(
    route: ThematicRoute,
    onClick: () -> Unit
) {
    val ctx = LocalContext.current
    // Null or blank parts are dropped before joining. Duration "2 h" with distance "5 km" gives "2
    // h · 5 km", and duration alone gives "2 h". Neither gives an empty string, which takeIf turns
    // into null, and that hides the second chip.
    val description = listOfNotNull(
        route.duration?.takeIf { it.isNotBlank() },
        route.distance?.takeIf { it.isNotBlank() }
    ).joinToString(" · ").takeIf { it.isNotBlank() }

    // The card radius is the chip radius plus AppSpacing.medium, so the outer corners stay rounder
    // than the chips inside them.
    val cardShape = RoundedCornerShape(AppShapes.medium + AppSpacing.medium)
    val chipShape = RoundedCornerShape(AppShapes.medium)

    // clip comes before clickable, so the touch ripple stays inside the rounded shape, and the
    // fixed height gives fillMaxSize images a definite area to fill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppUtils.cardMinHeight)
            .clip(cardShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // An empty URL goes straight to the drawable, but a blank, non-empty one is still handed
        // to Coil.
        if (!route.imageUrl.isNullOrEmpty()) {
            // Memory and disk entries both use getImageCacheKey instead of the URL, so routes that
            // return the same key share one cached image.
            val request = ImageRequest.Builder(ctx)
                .data(route.imageUrl)
                .memoryCacheKey(route.getImageCacheKey())
                .diskCacheKey(route.getImageCacheKey())
                .crossfade(true)
                .build()
            // The placeholder shows while loading, and Crop scales the image to cover the whole
            // card and trims the overflow.
            AsyncImage(
                model = request,
                contentDescription = route.name,
                modifier = Modifier
                    .fillMaxSize(),
                placeholder = painterResource(id = R.drawable.noimage),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.noimage),
                contentDescription = route.name,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Метка "Кольцевой" в правом верхнем углу
        if (route.isCircular) {
            // Modifier order matters here: the first padding insets the badge from the corner,
            // clip and background paint the pill, and the second padding spaces the text inside
            // the color.
            Text(
                text = "Кольцевой",
                color = Color.White,
                fontFamily = AppFonts.family,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(AppSpacing.small)
                    .clip(RoundedCornerShape(AppShapes.medium))
                    .background(AppColors.primary)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }

        // Нижняя панель с названием и описанием
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(AppSpacing.small),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Название маршрута (белая залитая карточка)
            Box(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clip(chipShape)
                    .background(androidx.compose.ui.graphics.Color.White)
                    .padding(horizontal = AppSpacing.small, vertical = AppSpacing.medium)
            ) {
                // The parent's weight(1f, fill = false) lets this chip take only the width the
                // unweighted description chip leaves. A short name shrinks the chip to its text,
                // and a longer name is ellipsized on one line.
                Text(
                    text = route.name,
                    color = androidx.compose.ui.graphics.Color.Black,
                    fontSize = AppUtils.subtitleTextSize,
                    fontFamily = AppFonts.family,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Описание (длительность и расстояние)
            if (description != null) {
                // The gap appears only alongside the description, so a lone name chip gets no
                // trailing space.
                Spacer(modifier = Modifier.width(AppSpacing.medium))
                Box(
                    modifier = Modifier
                        .clip(chipShape)
                        .background(androidx.compose.ui.graphics.Color.White)
                        .padding(horizontal = AppSpacing.small, vertical = AppSpacing.medium)
                ) {
                    Text(
                        text = description,
                        color = androidx.compose.ui.graphics.Color.Black,
                        fontSize = AppUtils.bodyTextSize,
                        fontFamily = AppFonts.family,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

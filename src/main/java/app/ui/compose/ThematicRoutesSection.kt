/*
 * Renders a section of thematic routes: a header, compact cards for at most the first two routes,
 * and a view-all button that appears only when more than two routes exist. Each card layers a
 * background image under an optional corner badge and a bottom row holding a name badge and an
 * optional details badge. The image comes from the route's URL through Coil when one is present,
 * and from a bundled placeholder drawable otherwise. Clicks go straight to the caller's lambdas: a
 * card passes its own route to onRouteClick, and the button calls onViewAllClick. No state is
 * kept, so every composition works everything out again from the list it receives.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmefen.app.AppColors
import app.ui.AppFonts
import com.renmefen.app.R
import com.renmefen.app.data.models.ThematicRoute
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Draws one fixed-height card of 145 dp that is clickable as a whole; all of its content comes
 * from the route passed in.
 */
@Composable
fun RouteCardCompact(
    route: ThematicRoute,
    onClick: () -> Unit
) {
    // Null or blank parts are dropped before joining. Duration "1h" with distance "5 km" gives "1h
    // · 5 km". Duration "1h" with a blank distance gives "1h". If neither is usable the result is
    // null, and that null hides the details badge further down.
    val details = listOf(
        route.duration?.takeIf { it.isNotBlank() },
        route.distance?.takeIf { it.isNotBlank() }
    ).filterNotNull().joinToString(separator = " · ").ifEmpty { null }
    val shape = RoundedCornerShape(20.dp)
    val badgeShape = RoundedCornerShape(12.dp)
    // The context is read once in composable scope and passed to the ImageRequest builder.
    val localContext = LocalContext.current

    // Box draws its children in order, so the image sits at the bottom and the badges are drawn
    // over it. Clipping comes before background and clickable, so the fill color and the click
    // area both follow the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(145.dp)
            .clip(shape)
            .background(AppColors.warning)
            .clickable(onClick = onClick)
    ) {
        when {
            // A URL that is null or empty skips the network request and uses the placeholder
            // branch.
            !route.imageUrl.isNullOrEmpty() -> {
                AsyncImage(
                    model = ImageRequest.Builder(localContext).apply {
                        data(route.imageUrl)
                        // Memory and disk caches both use the route's image cache key, so routes
                        // with the same key share a cached image.
                        memoryCacheKey(route.getImageCacheKey())
                        diskCacheKey(route.getImageCacheKey())
                        // Fades from the placeholder to the loaded image once it arrives.
                        crossfade(true)
                    }.build(),
                    contentDescription = route.name,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.ic_carousel_placeholder),
                    contentScale = ContentScale.Crop
                )
            }
            else -> {
                // Uses the same drawable and crop as the loading placeholder, so a card without a
                // URL looks the same as one that is still loading.
                Image(
                    painter = painterResource(id = R.drawable.ic_carousel_placeholder),
                    contentDescription = route.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // In the modifier chain, the first padding insets the badge from the top-end corner. Clip
        // and background then shape the pill, and the second padding spaces the text inside it.
        if (route.isCircular) {
            Text(
                text = "Кольцевой",
                color = androidx.compose.ui.graphics.Color.White,
                fontFamily = AppFonts.family,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.primary)
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            )
        }

        // The name box has weight(1f), so it is measured after the details badge and gets only the
        // width left over. The details text keeps its natural size, and a long name is cut with an
        // ellipsis after two lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(badgeShape)
                    .background(androidx.compose.ui.graphics.Color.White)
                    .padding(horizontal = 12.dp, vertical = 7.dp)
            ) {
                Text(
                    text = route.name,
                    color = androidx.compose.ui.graphics.Color.Black,
                    fontFamily = AppFonts.family,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }
            // The spacer is emitted only together with the details badge, so no gap is left when
            // details is null.
            details?.let {
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .clip(badgeShape)
                        .background(androidx.compose.ui.graphics.Color.White)
                        .padding(horizontal = 12.dp, vertical = 7.dp)
                ) {
                    Text(
                        text = it,
                        color = androidx.compose.ui.graphics.Color.Black,
                        fontFamily = AppFonts.family,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Routes are shown in list order, and only the first two are ever turned into cards.
 */
@Composable
fun ThematicRoutesSection(
    routes: List<ThematicRoute>,
    onRouteClick: (ThematicRoute) -> Unit,
    onViewAllClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth gives the text a full-width box, and that is what lets TextAlign.End push
        // the title to the right edge.
        Text(
            text = "Тематические маршруты",
            color = AppColors.outline,
            fontFamily = AppFonts.family,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp)
        )

        // With an empty list only the header is drawn, with no cards and no button.
        if (routes.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // One route gives one card. Two or more routes give exactly two cards.
                routes.take(2).forEach { route ->
                    RouteCardCompact(route = route, onClick = { onRouteClick(route) })
                }
            }

            // With five routes there are two cards plus the button. With exactly two routes the
            // button stays hidden, because both of them are already on screen.
            if (routes.size > 2) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Inside the centered row, fillMaxWidth(0.7f) makes the button 70% of the
                    // width and centered. heightIn sets a minimum height but still lets the button
                    // grow.
                    Button(
                        onClick = onViewAllClick,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .heightIn(min = 50.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary
                        ),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        // softWrap false together with maxLines 1 keeps the label on a single
                        // line, ending in an ellipsis if it does not fit.
                        Text(
                            text = "Посмотреть все",
                            color = androidx.compose.ui.graphics.Color.White,
                            fontFamily = AppFonts.family,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false
                        )
                    }
                }
            }
        }
    }
}

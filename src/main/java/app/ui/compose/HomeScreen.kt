/*
 * Builds the scrolling home screen: a fixed quest banner on top, followed by news, events and
 * thematic-route sections stacked in one vertically scrolling column. HomeHero is the banner, an
 * image with a solid panel laid over its right edge. HomeScreen reads the cached route list once
 * per change of repeatWeakNumbers and passes it to the routes section. HomeScreen shares one
 * scroll state between the column and a side effect. When quizUiEnabled becomes true, that effect
 * scrolls to the top and then reports back through a callback.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renmefen.app.R
import app.data.AnimalRepository
import app.ui.AppFonts
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.ThematicRoute
import com.renmefen.app.AppColors

@Composable
internal fun HomeHero() {
    // One shape is used for clipping so the background and both children get the same rounded
    // corners.
    val shape = RoundedCornerShape(20.dp)
    // Padding is applied before aspectRatio, so the ratio uses the padded width: at 328dp of inner
    // width the height is about 328 / 2.1779141 ≈ 150.6dp. Clip comes before background so the
    // fill is also rounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .aspectRatio(2.1779141f)
            .clip(shape)
            .background(AppColors.warning)
    ) {
        // Fit keeps the whole drawable visible; any leftover area shows the warning-colored
        // background.
        Image(
            painter = painterResource(R.drawable.ic_home_zoo),
            contentDescription = "Городской зверинец",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        // The panel is overlaid on the image rather than placed beside it. It is pinned to the
        // right edge, spans the full hero height and takes 27% of the width. Background is applied
        // before padding so the color fills the padding too.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .fillMaxWidth(0.27f)
                .widthIn(min = 94.dp)
                .background(AppColors.primary)
                .padding(horizontal = 8.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Decorative icon, so it has no content description and is skipped by accessibility
            // services.
            Image(
                painter = painterResource(R.drawable.ic_home_question),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = "Квесты",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.family,
                maxLines = 1
            )
            Text(
                text = "Пройти задания",
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.family,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(7.dp))
            // Circular action badge; the clip must come before the background or the fill would
            // stay square.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(AppColors.secondary),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "→",
                    color = Color.White,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

@Composable
fun HomeScreen(
    quizUiEnabled: Boolean,
    repeatWeakNumbers: Int,
    onQuizCenterClick: () -> Unit,
    onAlphabet: (ThematicRoute) -> Unit,
    onAll: () -> Unit,
    onNewsMore: () -> Unit,
    onNewsClick: (NewsItem) -> Unit,
    onEventClick: (Event) -> Unit,
    onEventsMore: () -> Unit
) {
    // Keyed on repeatWeakNumbers, so the cache is read again only when that value changes. A null
    // at any step of the chain yields an empty list.
    val routeImageMappings = remember(repeatWeakNumbers) {
        AnimalRepository.routeImageSync?.routeCache?.getRoutes() ?: emptyList()
    }
    val scroll = rememberScrollState()
    // Scrolls back to the top when requested and reports it
    LaunchedEffect(quizUiEnabled) {
        if (quizUiEnabled) {
            scroll.animateScrollTo(0)
            onQuizCenterClick()
        }
    }
    // spacedBy adds 16dp between sections, including before the final spacer, so 112dp of blank
    // space follows the routes section.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HomeHero()
        NewsSection(onNewsMore, onNewsClick)
        EventsSection(onEventsMore, onEventClick)
        ThematicRoutesSection(routeImageMappings, onAlphabet, onAll)
        Spacer(Modifier.height(96.dp))
    }
}

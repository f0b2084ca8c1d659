/*
 * Shows a four-step onboarding flow: a full-screen horizontal pager of fixed pages, with buttons
 * laid over it. A skip button in the top corner and the bottom primary button both call the
 * onFinish callback given by the caller, and the primary button does so only on the last page.
 * Every other move between pages is a coroutine-launched animated scroll on one shared pager
 * state. That state's current page also decides whether the skip and back buttons are shown and
 * which label the primary button uses. PageIndicator draws a dot row for a given index and count.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import kotlinx.coroutines.launch
import com.renmefen.app.AppColors

/**
 * Fills the whole onboarding screen behind the pager.
 */
val BackgroundColor = Color(0xFFF7F4EC)
val SecondaryColor = Color(0xFF18382E)
val TertiaryColor = Color(0xFF64746E)

@Composable
fun OnboardingPageContent(page: OnboardingPage, index: Int, count: Int) {
    // Makes the page fill its pager slot, so the page content is laid out against the full screen
    // size; index and count are passed on unchanged.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {

        PageBoxContent(page, index, count)
    }
}

@Composable
fun OnboardingScreen(onFinish: () -> Unit) {

    // The order of this list sets the pager indices 0 to 3, and its size drives the page count and
    // the last-page check; the list is built again on each recomposition.
    val pages = listOf(
        OnboardingPage(
            eyebrow = "Добро пожаловать",
            title = "Зоопарк начинается здесь",
            description = "Планируйте прогулку, находите любимых животных и открывайте новые места в Лесном парке животных.",
            hero = OnboardingHero.Welcome
        ),
        OnboardingPage(
            eyebrow = "Умная карта",
            title = "Без лишних кругов",
            description = "Карта подскажет, что рядом, а тематические маршруты помогут увидеть самое интересное.",
            hero = OnboardingHero.Map
        ),
        OnboardingPage(
            eyebrow = "Животные и аудиогид",
            title = "Узнавайте их ближе",
            description = "Истории, факты и голосовые гиды сделают каждую встречу с обитателями зоопарка особенной.",
            hero = OnboardingHero.Animals
        ),
        OnboardingPage(
            eyebrow = "Ваш день в зоопарке",
            title = "Всё важное — под рукой",
            description = "Новости, события, билеты и места для отдыха — всё, что пригодится до и во время прогулки.",
            hero = OnboardingHero.DayPlan
        )
    )

    // The page-count lambda reads pages.size, so with four pages the valid pages are 0 to 3.
    val state = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()

    // Recomputed on each recomposition from the pager's current page; with four pages it is true
    // only on page 3, and it controls skip visibility, the button label and the click action.
    val isLast = state.currentPage == pages.lastIndex

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {

        // The pager hands each slot its page number, which both selects the page data and is
        // passed on as its index.
        HorizontalPager(
            state = state,
            modifier = Modifier.fillMaxSize()
        ) { page ->

            OnboardingPageContent(
                page = pages[page],
                index = page,
                count = pages.size
            )
        }

        // Skip appears on pages 0 to 2; on the last page the primary button already calls
        // onFinish.
        if (!isLast) {

            // Calls onFinish straight away without scrolling; statusBarsPadding keeps the button
            // below the status bar.
            TextButton(
                onClick = onFinish,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 8.dp, end = 12.dp),
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AppColors.white
                )
            ) {
                Text("Пропустить")
            }
        }

        // Navigation-bar padding comes before screen padding, so the bottom gap is measured from
        // above the system bar.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = AppSpacing.screenPadding())
                .padding(bottom = AppSpacing.screenPadding()),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Page 0 has no previous page, so no back button is drawn there and the weighted
            // button takes the full row width.
            if (state.currentPage > 0) {
                // animateScrollToPage suspends, so it runs in the remembered scope; the target is
                // read at click time, so from page 2 it scrolls to 1.
                val back: () -> Unit = {
                    scope.launch { state.animateScrollToPage(state.currentPage - 1) }
                }

                // The surface itself takes the click, and the semantics label gives the icon-sized
                // circle a spoken name.
                Surface(
                    onClick = back,
                    modifier = Modifier
                        .size(AppSpacing.controlSize())
                        .semantics { contentDescription = "Назад" },
                    shape = CircleShape,
                    color = AppColors.white,
                    shadowElevation = 2.dp
                ) {

                }
            }

            Button(
                // Finishes on the last page, otherwise moves to the next one
                onClick = {
                    if (isLast) {
                        onFinish()
                    } else {
                        // currentPage is read when clicked, so from page 1 this scrolls to page 2.
                        scope.launch { state.animateScrollToPage(state.currentPage + 1) }
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(AppSpacing.controlSize()),
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary
                ),
                elevation = ButtonDefaults.buttonElevation(0.dp)
            ) {

                // Uses the same isLast value as the click handler, so the label always matches the
                // action.
                Text(if (isLast) "Начать" else "Продолжить")
            }
        }
    }
}

@Composable
fun PageIndicator(index: Int, count: Int) {

    // Announces a one-based position, so index 0 of 4 reads as page 1 of 4.
    Row(
        modifier = Modifier
        .semantics { contentDescription = "Страница ${index + 1} из $count" },
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        repeat(count) {

            Box(
                modifier = Modifier
                    .height(7.dp)
                    .width(if (it == index) 28.dp else 7.dp)
                    .clip(CircleShape)
                    .background(
                        if (it == index)
                            AppColors.primary
                        else
                            AppColors.primary.copy(alpha = 0.18f)
                    )
            )
        }
    }
}

/*
 * Lays out one onboarding page inside a BoxWithConstraints. An animated hero runs across the top,
 * and a rounded sheet pinned to the bottom holds the page indicator and the page's texts. Both
 * heights are fractions of the box's maxHeight, which is why the BoxWithConstraintsScope receiver
 * is needed. The hero takes 58% and the sheet 49%, so they overlap by 7% of the height, and the
 * sheet is drawn later so it covers the hero's lower edge.
 */
package app.onboarding

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.util.AppUtils
import java.util.Locale

@Composable
internal fun BoxWithConstraintsScope.PageBoxContent(
    page: OnboardingPage,
    index: Int,
    count: Int,
) {
    AnimatedOnboardingHero(
        hero = page.hero,
        modifier = Modifier
            .fillMaxWidth()
            .height(maxHeight * 0.58f),
    )

    Surface(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(maxHeight * 0.49f),
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        color = BackgroundColor,
    ) {
        // The 104dp bottom padding keeps the description clear of the lowest part of the sheet.
        // Text that is too long for the remaining height is limited by the fixed sheet height
        // rather than by scrolling.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppSpacing.horizontalPadding())
                .padding(top = 24.dp, bottom = 104.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The index is zero-based and is passed through to PageIndicator unchanged, together
            // with count.
            PageIndicator(index, count)
            Spacer(Modifier.height(18.dp))
            // Locale.ROOT makes the uppercase form independent of the device locale, so
            // locale-specific case rules cannot change the letters.
            Text(
                text = page.eyebrow.uppercase(Locale.ROOT),
                style = MaterialTheme.typography.labelMedium,
                color = AppColors.secondary,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.2.sp,
            )
            Spacer(Modifier.height(8.dp))
            // The line height is taken from displayTextSize while the font uses headlineTextSize,
            // so title line spacing follows a separate size.
            Text(
                text = page.title,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = AppUtils.headlineTextSize,
                    lineHeight = AppUtils.displayTextSize,
                ),
                color = SecondaryColor,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = page.description,
                style = MaterialTheme.typography.bodyLarge,
                color = TertiaryColor,
                textAlign = TextAlign.Start,
            )
        }
    }
}

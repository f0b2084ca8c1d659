/*
 * Draws the animated header illustration for onboarding pages with Jetpack Compose.
 * AnimatedOnboardingHero runs one infinite transition that yields a phase angle from 0 to 2π every
 * 6 seconds. It hands that single value to a backdrop and to one of four scenes chosen by the
 * OnboardingHero value. Each scene turns sines or cosines of a scaled phase into small offsets,
 * tilts or bar heights, so all motion runs off the same clock. PlanCard, HeroPill, AudioWave and
 * drawRings build the cards, pill and icons that the scenes reuse.
 */
package app.onboarding

import com.renmefen.app.R
import com.renmefen.app.AppColors
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

internal val CreamColor = Color(0xFFF7F0DD)
private val darkGreenColor = Color(0xFF173D31)
internal val PinkColor = Color(0xFFF2C96D)
internal val TealColor = Color(0xFFA9D8B8)
private val peachColor = Color(0xFFF2A65A)

@Composable

fun AnimatedOnboardingHero(
    hero: OnboardingHero,
    modifier: Modifier,
) {
    val transition = rememberInfiniteTransition(label = "onboarding_hero")

    // The phase rises linearly in radians and jumps back to 0 on restart, so a term like sin(phase
    // * k) only loops without a jump when k is a whole number, as in AudioWave's phase * 3f.
    val phase by transition.animateFloat(
        initialValue = 0f,
        targetValue = (2f * PI).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 6_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "hero_phase",
    )

    Box(
        modifier = modifier
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF0B6C4B),
                        Color(0xFF014B35),
                    )
                )
            ),
        contentAlignment = Alignment.TopStart,
    ) {

        // The backdrop is declared first, so it is drawn beneath the scene Box that follows.
        HeroBackdrop(phase = phase)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 30.dp, bottom = 56.dp),
            contentAlignment = Alignment.TopStart,
        ) {

            // Each of the four listed hero values maps to exactly one scene composable, and every
            // scene receives the same phase.
            when (hero) {
                OnboardingHero.Welcome -> WelcomeHero(phase)
                OnboardingHero.Map -> MapHero(phase)
                OnboardingHero.Animals -> AnimalHero((phase))
                OnboardingHero.DayPlan -> DayPlanHero(phase)
            }
        }
    }
}

@Composable
internal fun HeroBackdrop(phase: Float) {

    Canvas(modifier = Modifier.fillMaxSize()) {
        val backgroundBrush = Brush.linearGradient(
            colors = listOf(
                Color(0xFF87DFD0),
                Color(0xFF8BC5C3))

        )
        drawRect(backgroundBrush)

    }
}

@Composable
internal fun WelcomeHero(phase: Float) {

    Box(modifier =Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
        // The value lies between -3 and 3 dp, and both the halo circle and the icon use it, so
        // they bob together as one unit.
        val yPos = sin(phase * 0.8f) * 3f

        Canvas(
            modifier = Modifier
                .size(230.dp)
                .offset(y = yPos.dp),
            onDraw = {
                drawCircle(Color(0xFFFFFFFF).copy(0.08f))
            }
        )

        Image(
            painter = painterResource(R.drawable.icon),
            contentDescription = null,
            modifier = Modifier
                .size(136.dp)
                .offset(y = (yPos).dp),
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

}


@Composable
internal fun MapHero (phase: Float) {
    Box ( modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
        // In this modifier chain, rotate comes before shadow, so the 18 dp rounded shadow is
        // tilted by -3 degrees along with the card area.
        val mapModifier = Modifier
            .fillMaxWidth(0.82f)
            .height(245.dp)
            .rotate(-3f)
            .shadow(18.dp, RoundedCornerShape(30.dp))


        Canvas(
            modifier = mapModifier,
            onDraw = {

            }
        )

        HeroPill(
            color = Color.White.copy(0.94f),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 42.dp)
                .offset(y = ((-112) + (sin(phase * 0.7f)) * 4).dp),
        )
    }
}

@Composable
private  fun HeroPill(
    color: Color,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .shadow(10.dp, CircleShape)
            .background(color, CircleShape)
            .padding(horizontal = 14.dp, vertical = 9.dp),
        contentAlignment = Alignment.TopStart,
    ) {

        Text (
            text = "Маршрут на день",
            color = darkGreenColor,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
internal fun DayPlanHero(phase: Float) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment =Alignment.CenterHorizontally
    ){
        PlanCard(
            tag = "БИЛЕТ",
            title = "Билет готов",
            subtitle = "Вход без очереди",
            color = PinkColor,
            modifier = Modifier
                .offset(y = (sin(phase * 0.7f) * 2).dp)
                .rotate(-0.8f + sin(phase * 0.7f) * 0.5f)
        )

        PlanCard(
            tag = "14:30",
            title = "Кормление пингвинов",
            subtitle = "Сегодня в 14:30",
            color = TealColor,
            modifier = Modifier
                .offset(y = (cos(phase *0.75f) * 2).dp)
                .rotate(0.7f + cos(phase *0.75f) * 0.5f)
        )

        PlanCard(
            tag = "КАФЕ",
            title = "Кафе рядом",
            subtitle = "3 минуты пешком",
            color = peachColor,
            modifier = Modifier
                .offset(y = (sin(phase * 0.8f) * 2).dp)
                .rotate(-0.5f + sin(phase * 0.8f) * 0.4f)

        )
    }
}

@Composable
private fun PlanCard(
    tag: String,
    title: String,
    subtitle: String,
    color: Color,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .width(286.dp)
            .shadow(14.dp, RoundedCornerShape(22.dp))
            .background(Color.White, RoundedCornerShape(22.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Box(
            modifier = Modifier
                .size(46.dp)
                .background(color, RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center,
        ){
            Text(
                text =tag,
                color = darkGreenColor,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Black,
            )
        }

        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = darkGreenColor,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
            )

            Spacer(Modifier.height(2.dp))

            Text(
                text = subtitle,
                color = Color(0xFF64746E),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Text(
            text = "›",
            color = Color(0xFF82918B),
            fontSize = 22.sp,
        )
    }
}

@Composable
internal fun AnimalHero(phase: Float) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Canvas(
            modifier = Modifier
                .size(190.dp)
                .offset(y = (sin(phase * 0.85f) * 3).dp)
                .rotate(sin(phase * 0.55f) * 1.2f),
            onDraw = {

                val play = Color(0xFFFFFFFF)

                drawRings(center, AppColors.primary)

                Path().apply {
                    // The triangle's corners sit at (5, -5), (-7, -10) and (-2, 9) dp from the
                    // center, so the shape is not centered on the dot.
                    moveTo(center.x + 5.dp.toPx(), center.y - 5.dp.toPx())
                    lineTo(center.x - 7.dp.toPx(), center.y - 10.dp.toPx())
                    lineTo(center.x - 2.dp.toPx(), center.y + 9.dp.toPx())
                    close()
                }.let { icon ->
                    drawPath(icon, color = play)}
            }

        )

        AudioWave(
            phase = phase,
            modifier = Modifier.padding(top = 12.dp),
        )
    }
}

// White outer ring, colored ring and a white dot in the middle, all around the given center.
internal fun DrawScope.drawRings(center: Offset, ringColor: Color) {
    // The rings are drawn largest first, with radii of 23, 19 and 5 dp, and each later circle
    // covers the middle of the one before it. This leaves a 4 dp white band and a 14 dp colored
    // band.
    drawCircle(
        Color.White,
        23.dp.toPx(),
        center
    )

    drawCircle(
        ringColor,
        19.dp.toPx(),
        center
    )

    drawCircle(
        Color.White,
        5.dp.toPx(),
        center
    )

}

@Composable
private fun AudioWave(
    phase: Float,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .shadow(12.dp, CircleShape)
            .background(Color.White.copy(0.95f), CircleShape)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
            .size(34.dp)
            .background(AppColors.primary, CircleShape),
            contentAlignment = Alignment.Center,
        ){
            Text(
                text = "▶",
                color = Color.White,
                fontSize = 12.sp,
            )
        }

        // There are 16 bars. Those at index 0 to 10 (eleven bars) use the secondary color, and
        // indexes 11 to 15 use a faded primary color.
        repeat(16) { index ->
            val playedIndex = 11
            // The height ranges from 9 to 33 dp. The index * 0.72 term staggers the bars so the
            // wave appears to travel, and phase * 3 makes the pattern loop seamlessly. For
            // example, at phase 0, bar 0 is 9 dp tall, while bar 2 gives 9 + |sin 1.44| * 24 ≈
            // 32.8 dp.
            val bar = 9 + abs(sin(phase * 3f + index * 0.72f)) * 24

            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(bar.dp)
                    .background(
                        if (index < playedIndex) AppColors.secondary else AppColors.primary.copy(0.25f),
                        CircleShape
                    ),
            )
        }

    }
}

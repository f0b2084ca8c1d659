package app.ui.food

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image2.ImageRequestBuilder
import app.svg.SvgDecoderFactory
import com.renmefen.app.AppColors
import app.ui.AppFonts
import coil.compose.AsyncImage

@Composable
fun FoodSeeAllChip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and clickable so the fill and the touch ripple both follow the
    // rounded corners. Padding comes after clickable, so the padded edge is clickable too.
    Column(
        modifier = modifier
            .height(116.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(AppColors.primary)
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SvgAssetIcon("arrowrightfood", 34.dp)
        Spacer(Modifier.height(10.dp))
        Text(
            text = "Смотреть все",
            color = Color.White,
            fontWeight = FontWeight.Light,
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun FoodScreenHeader(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 44dp box gives a tap target larger than the 32dp icon, with the icon pinned to the
        // start.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.CenterStart,
        ) {
            SvgAssetIcon("arrowcircleleft", 32.dp)
        }

        // Kept to one line with an ellipsis so a long title never wraps.
        Text(
            text = title,
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 28.sp,
            fontFamily = AppFonts.fontFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun SvgAssetIcon(
    name: String,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The name must match a file under assets/svg, without the .svg extension. The decoder factory
    // is set on each request so this load goes through SvgDecoderFactory.
    val model = ImageRequestBuilder(context)
        .data("file:///android_asset/svg/$name.svg")
        .decoderFactory(SvgDecoderFactory())
        .build()
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier.size(size),
    )
}

internal val placeholderIndex: Int = 0
private val surfaceColor: Color = Color(0xFFF2F2F2)
internal val brownColor: Color = Color(0xFF808080)
internal val lightColor: Color = Color(0xFFC5C6CC)

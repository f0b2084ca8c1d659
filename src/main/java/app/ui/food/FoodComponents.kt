/*
 * Holds the shared building blocks of the food screens: a header with a back icon, square chips
 * for places and for "see all", wide place cards and a filled button. Each clickable block applies
 * its modifiers in the same order (clip, background, clickable, padding), so the fill and the
 * touch ripple both follow the rounded shape and the padding stays inside the touch area. Place
 * pictures go through one private image helper that draws a light square when there is no URL.
 * Icons are SVG files from the app assets, decoded with Coil's SVG decoder.
 */
@file:JvmName("FoodComponents")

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
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.renmefen.app.AppColors
import app.ui.AppFonts
import coil.compose.AsyncImage
import com.renmefen.app.data.models.FoodPlace

/**
 * A 116dp chip that matches FoodPlaceChip's height, so a "see all" chip lines up with the place
 * chips beside it.
 */
@Composable
fun FoodSeeAllChip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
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
        // The 44dp box is a larger tap target than the 32dp icon inside it, and CenterStart keeps
        // the icon flush with the row's start edge.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.CenterStart,
        ) {
            SvgAssetIcon("arrowcircleleft", 32.dp)
        }

        // The title is kept to one line and ends in an ellipsis, so a long place name does not
        // push the header taller.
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
    // is set on each request so this load goes through SvgDecoder.
    val model = ImageRequest.Builder(context)
        .data("file:///android_asset/svg/$name.svg")
        .decoderFactory(SvgDecoder.Factory())
        .build()
    // A null content description marks the icon as decorative for accessibility services.
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier.size(size),
    )
}

/** A place among the chips of food_home: its picture above its name. */
@Composable
fun FoodPlaceChip(
    place: FoodPlace,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding comes after clickable, so the whole 116dp chip responds to taps, not just the
    // inner area.
    Column(
        modifier = modifier
            .height(116.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(surfaceColor)
            .clickable(onClick = onClick)
            .padding(6.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picture is 56dp here and 80dp on the card; both come from FoodPlaceImage.
        FoodPlaceImage(place, 56.dp)
        Spacer(Modifier.height(8.dp))
        // The name may take two lines before it is cut with an ellipsis, which keeps the chip at
        // its fixed height.
        Text(
            text = place.name,
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A place as a card (the offers of food_home, the list of food_places, the cafe screen). */
@Composable
fun FoodPlaceCard(
    place: FoodPlace,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(surfaceColor)
            .clickable(onClick = onClick)
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FoodPlaceImage(place, 80.dp)
        // spacedBy puts 4dp only between children, so a card without a description has no gap
        // under the name.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = place.name,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                fontFamily = AppFonts.fontFamily,
            )
            // An empty description is left out entirely rather than drawn as an empty Text, which
            // would still add the spacing and a line's height.
            if (place.description.isNotEmpty()) {
                Text(
                    text = place.description,
                    color = brownColor,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.fontFamily,
                )
            }
        }
    }
}

/** The place's picture; a place without one shows the light placeholder square. */
@Composable
private fun FoodPlaceImage(place: FoodPlace, size: Dp) {
    val shape = RoundedCornerShape(10.dp)
    // A null URL gets a plain square of the same size and shape, so cards and chips keep the same
    // layout with or without a picture.
    if (place.imageUrl == null) {
        Box(Modifier.size(size).clip(shape).background(lightColor))
    } else {
        // The lightColor background is drawn under the image, so it shows while the image loads or
        // if the load fails.
        AsyncImage(
            model = place.imageUrl,
            contentDescription = place.name,
            modifier = Modifier.size(size).clip(shape).background(lightColor),
        )
    }
}

/** The food screens' filled button (the retry under an error). */
@Composable
fun FoodAccentButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 48dp height and the horizontal padding size the button around its text; its width
    // follows the text unless the caller's modifier sets it.
    Box(
        modifier = modifier
            .height(48.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(AppColors.primary)
            .clickable(onClick = onClick)
            .padding(horizontal = 28.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily,
        )
    }
}

internal val placeholderIndex: Int = 0
/**
 * Background of the place chips and cards.
 */
private val surfaceColor: Color = Color(0xFFF2F2F2)
/**
 * Text color of the description on FoodPlaceCard.
 */
internal val brownColor: Color = Color(0xFF808080)
/**
 * Fill of a place image while it loads and of the placeholder square when a place has no image
 * URL.
 */
internal val lightColor: Color = Color(0xFFC5C6CC)

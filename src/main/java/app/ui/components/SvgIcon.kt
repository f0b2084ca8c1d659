package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

/**
 * Компонент для отображения SVG иконок в Jetpack Compose
 * Использует coil-svg декоратор для загрузки SVG ресурсов
 */
@Composable
fun SvgIcon(
    url: String,
    contentDescription: String?,
    modifier: Modifier,
    tint: Color
) {
    val context = LocalContext.current

    // Создаем ImageRequest с SVG decoder
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .decoderFactory(SvgDecoder.Factory())
        .build()

    // An unspecified tint applies no filter and keeps the SVG's own colors. Any other tint paints
    // the icon in that single color.
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = if (tint != Color.Unspecified) ColorFilter.tint(tint) else null
    )
}

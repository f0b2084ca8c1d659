package app.media.ui.premium

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Изображение (файл, путь или адрес) с заданным соотношением сторон, обрезанное по размеру;
 * content рисуется поверх него (например, кнопка удаления вложения).
 */
@Composable
fun PremiumImage(
    data: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    aspectRatio: Float? = null,
    content: @Composable BoxScope.() -> Unit = {}
) {
    Box(modifier = if (aspectRatio != null) modifier.aspectRatio(aspectRatio) else modifier) {
        AsyncImage(
            model = data,
            contentDescription = contentDescription,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        content()
    }
}

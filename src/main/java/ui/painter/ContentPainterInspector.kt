package ui.painter

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.InspectorInfo

/**
 * Описывает параметры [ContentPainterModifier] для инспектора
 *
 * @param painter Painter, который рисует содержимое
 * @param alignment Выравнивание содержимого в пределах границ этого layout-узла
 * @param contentScale Масштабирование painter-контента
 * @param alpha Прозрачность контента
 * @param colorFilter Color-фильтр для отрисовки контента
 */
internal fun ContentPainterInspector(
    painter: Painter,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
): InspectorInfo.() -> Unit = {
    name = "content"
    properties["painter"] = painter
    properties["alignment"] = alignment
    properties["contentScale"] = contentScale
    properties["alpha"] = alpha
    properties["colorFilter"] = colorFilter
}

/*
 * Shows a picture stored on disk: the File itself goes to Coil's AsyncImage as the model, which
 * loads it asynchronously, and it fits inside the bounds unless another ContentScale is passed.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import java.io.File

/** Изображение из локального файла (скачанные фото животных). */
@Composable
fun FileImage(
    file: File,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    AsyncImage(
        model = file,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

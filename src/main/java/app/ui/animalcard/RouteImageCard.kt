/*
 * Shows a full-width picture with rounded corners. A non-empty URL is loaded asynchronously with
 * Coil, and a null or empty URL shows the bundled placeholder drawable instead. Both branches fill
 * and crop to the same adaptive height, so the card keeps its size whether or not an image exists.
 */
package app.ui.animalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppDimensions
import app.ui.AppShapes
import com.renmefen.app.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun RouteImageCard(
    imageUrl: String?,
    contentDescription: String,
    modifier: Modifier = Modifier,
    cacheKey: String? = null
) {
    val context = LocalContext.current
    // AppDimensions.adaptiveDp picks one of these six candidate heights. Every branch below fills
    // exactly this height.
    val imageHeight = AppDimensions.adaptiveDp(160.dp, 180.dp, 200.dp, 220.dp, 148.dp, 260.dp)
    
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(imageHeight)
            .clip(RoundedCornerShape(AppShapes.cornerRadius())),
        contentAlignment = Alignment.TopStart
    ) {
        // A null URL and an empty string both skip the network request.
        if (!imageUrl.isNullOrEmpty()) {
            // Image request for the URL, keyed by cacheKey when one is given
            val request = ImageRequest.Builder(context).data(imageUrl).apply {
                // With a cacheKey, the memory and disk caches both use that key, so requests with
                // the same key reuse one cached image even if their URLs differ. Without one, Coil
                // keys by the request data.
                if (cacheKey != null) {
                    memoryCacheKey(cacheKey)
                    diskCacheKey(cacheKey)
                }
                crossfade(true)
            }.build()
            
            // The placeholder shows until loading finishes. Crop fills the fixed-height box and
            // trims any overflow.
            AsyncImage(
                request,
                contentDescription,
                Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.placeholder),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(R.drawable.placeholder),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

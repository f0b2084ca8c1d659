@file:JvmName("DetailScreen")

package app.detail

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.device.showMapScreen
import com.renmefen.app.AppColors
import com.renmefen.app.data.models.Animal

/**
 * The map tab (ContentScreen kind 1): the park map with the animal chosen elsewhere (the "Карта"
 * tile of its detail) selected, its card open and the camera on it; onAnimalShown then lets the
 * main screen forget the id. A second tap on the tab is acknowledged through onReselectHandled, as
 * the animals tab does. An animal's card opens its detail, a cafe's menu button hands the cafe's
 * name to onCafeMenu. The map area is primary green below the map, as the white message that
 * replaces a map that can't start needs.
 */
@Composable
fun DetailContent(
    isReselected: Boolean,
    animalId: Int?,
    onAnimalShown: () -> Unit,
    onReselectHandled: () -> Unit,
    onAnimalClick: (Animal) -> Unit,
    onCafeMenu: (String) -> Unit,
) {
    LaunchedEffect(isReselected) {
        if (isReselected) onReselectHandled()
    }
    showMapScreen(Modifier.background(AppColors.primary), onAnimalClick, { point -> onCafeMenu(point.name) }, animalId, onAnimalShown)
}

package app.ui.routes

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ui.animalcard.GoalReachedDialogContent
import com.renmefen.app.data.models.Animal

/**
 * Shown on arriving at a route's stop: the goal-reached card of the animal there
 * (GoalReachedDialogContent). "ДАЛЕЕ" or a tap outside dismisses it.
 */
@Composable
fun AnimalDetailSheet(animal: Animal, onDismiss: () -> Unit, modifier: Modifier) {
    Dialog(onDismissRequest = onDismiss) {
        Box(modifier) { GoalReachedDialogContent(animal, onDismiss) }
    }
}

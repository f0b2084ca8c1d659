package app.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavController
import app.food.FoodState
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * The cafe menu button of the map (ContentScreen kind 1 builds it with the graph and the
 * composition's context): opens the menu of the cafe with that name.
 */
internal class ActionCallback(
    private val navController: NavController,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(cafeName: String) = cafeMenuCallback(navController, context)(cafeName)
}

// Обрабатывает выбор заведения по названию
internal fun cafeMenuCallback(navController: NavController, context: Context): (String) -> Unit = { cafeName ->
    val normalizedName = normalizeCafeName(cafeName)
    val cafes = FoodState.places()
    // A place of the same name first; else, for a name of three characters or more, a place whose
    // name contains it.
    val cafe = cafes.firstOrNull { normalizeCafeName(it.name) == normalizedName }
        ?: cafes.firstOrNull { normalizedName.length >= 3 && normalizeCafeName(it.name).contains(normalizedName) }
    if (cafe != null) {
        navController.navigate("food_cafe/${cafe.id}")
    } else {
        Toast.makeText(
            context,
            "\u041c\u0435\u043d\u044e \u044d\u0442\u043e\u0433\u043e \u0437\u0430\u0432\u0435\u0434\u0435\u043d\u0438\u044f \u043f\u043e\u043a\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e",
            Toast.LENGTH_SHORT,
        ).show()
    }
}

private fun normalizeCafeName(name: String): String {
    val lowerCaseName = name.lowercase(Locale.ROOT).replace('\u0451', '\u0435')
    return Pattern.compile("[^a-z\u0430-\u044f0-9]").matcher(lowerCaseName).replaceAll("")
}

// Горизонтальное смещение по текущему значению анимации
internal fun animatedOffset(animatable: Animatable<Float, AnimationVector1D>): Density.() -> IntOffset = {
    val offset = IntOffset(animatable.value.roundToInt(), 0)
    if (animatable.value > 0f) {
        offset.x
    }
    offset
}

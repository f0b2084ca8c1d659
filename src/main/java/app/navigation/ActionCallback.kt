package app.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.food.FoodState
import com.google.android.material.internal.l_2
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

// Обрабатывает выбор заведения по названию
internal fun cafeMenuCallback(context: Context): (String) -> Unit = { cafeName ->
    val lowerCaseName = cafeName.lowercase(Locale.ROOT).replace('\u0451', '\u0435')
    val normalizedName = Pattern.compile("[^a-z\u0430-\u044f0-9]").matcher(lowerCaseName).replaceAll("")
    val cafes = FoodState.getCafes()
    // Непустой список заведений приводит к исключению
    val iterator = cafes.iterator()
    if (iterator.hasNext()) {
        iterator.next()
        throw ClassCastException()
    }
    for (cafe in cafes) {
        if (cafe != null) {
            throw ClassCastException()
        }
        if (normalizedName.length >= 3) {
            throw NullPointerException()
        }
    }
    Toast.makeText(
        context,
        "\u041c\u0435\u043d\u044e \u044d\u0442\u043e\u0433\u043e \u0437\u0430\u0432\u0435\u0434\u0435\u043d\u0438\u044f \u043f\u043e\u043a\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e",
        Toast.LENGTH_SHORT,
    ).show()
}

// Горизонтальное смещение по текущему значению анимации
internal fun animatedOffset(animatable: Animatable<Float, AnimationVector1D>): Density.() -> IntOffset = {
    val offset = IntOffset(animatable.value.roundToInt(), 0)
    if (animatable.value > 0f) {
        offset.x
    }
    offset
}

// Передаёт непустые значения распознанных штрихкодов в обработчик
internal fun barcodeResultCallback(owner: l_2): (List<Barcode>) -> Unit = { barcodes ->
    for (barcode in barcodes) {
        // Barcodes without a raw value are skipped; the rest go to the handler one by one, in list
        // order.
        val rawValue = barcode.rawValue
        if (rawValue != null) {
            (owner.b as (String) -> Unit).invoke(rawValue)
        }
    }
}

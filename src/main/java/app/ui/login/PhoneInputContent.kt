/*
 * Builds the phone-number step of the login screen as a composable lambda that must run inside a
 * BoxWithConstraints: its maxHeight sizes the brand hero, and its box alignment pins the send
 * button to the bottom over the form. The caller owns both MutableState holders. The field's
 * filter writes digits into phoneDigits, and focus events write into isFocused. Both are read back
 * here to colour the border and to enable the button. A click reads phoneDigits at that moment and
 * passes onSendCode the digits with "+7" in front, so 9123456789 becomes +79123456789. While
 * isLoading is true, the field and the button are both disabled.
 */
package app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.ui.AppShapes

/**
 * The function itself is not composable. It only returns the content lambda, so the state reads
 * and remember calls happen each time that lambda is composed.
 */
fun PhoneInputContent(
    isLoading: Boolean,
    onSendCode: (String) -> Unit,
    phoneDigits: MutableState<String>,
    isFocused: MutableState<Boolean>
): @Composable BoxWithConstraintsScope.() -> Unit = {
    // The hero takes 39% of the available height, kept between 240dp and 300dp
    val heroHeight = (maxHeight * 0.39f).coerceIn(240.dp, 300.dp)
    Column(modifier = Modifier.fillMaxSize()) {
        // For example, a maxHeight of 700dp gives a 273dp hero, while 900dp gives 351dp, which is
        // capped at 300dp.
        AuthBrandHero(heroHeight)
        // The form column sits below the hero and shares its horizontal padding with the button's
        // start and end insets, so their edges line up.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.screenPadding())
        ) {
            Spacer(Modifier.height(22.dp))
            Text(
                "Добро пожаловать!",
                color = Color(0xFF173D31),
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.headlineLarge
            )
            Spacer(Modifier.height(7.dp))
            Text(
                "Войдите, чтобы сохранять маршруты и планировать прогулку по зоопарку.",
                color = Color(0xFF64746E),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(18.dp))
            Text(
                "Номер телефона",
                color = Color(0xFF39564D),
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(Modifier.height(8.dp))
            // This is read once per composition and passed as the field's value. Each filtered
            // edit writes phoneDigits, which recomposes the field with the new text.
            val phone = phoneDigits.value
            // Non-digits are dropped before the length cut. Pasting "+7 (912) 345-67-890" keeps
            // the leading 7, so only the first ten digits, 7912345678, are stored.
            val onPhoneChange = remember { { value: String -> phoneDigits.value = value.filter { it.isDigit() }.take(10) } }
            val inputFieldHeight = AppDimensions.adaptiveDp(52.dp, 60.dp, 68.dp, 76.dp, 52.dp, 84.dp)
            // The order of the modifiers matters. The background and the border are drawn at the
            // full field size, and the padding comes last, so the text is inset inside the border.
            val fieldModifier = Modifier
                .fillMaxWidth()
                .height(inputFieldHeight)
                .background(AppColors.InputBackground, RoundedCornerShape(AppDimensions.CornerRadiusMedium))
                .border(
                    AppDimensions.BorderThinSize,
                    // Highlighted while focused or once something has been typed
                    if (isFocused.value) AppColors.Primary
                    else if (phoneDigits.value.length > 0) AppColors.Primary
                    else AppColors.Outline,
                    RoundedCornerShape(AppDimensions.CornerRadiusMedium)
                )
                .padding(horizontal = AppSpacing.inputPadding(), vertical = AppSpacing.inputPadding())
            // This copies each focus change into the caller's state. That state drives the border
            // colour chosen above on the next recomposition.
            val onFocusChange = remember { { state: FocusState -> isFocused.value = state.isFocused } }
            // The visual transformation changes only what is drawn. phoneDigits keeps only the
            // digits entered, at most ten, and the ten-character check on the button counts them.
            BasicTextField(
                value = phone,
                onValueChange = onPhoneChange,
                modifier = fieldModifier.onFocusChanged(onFocusChange),
                enabled = !isLoading,
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = AppColors.InputText),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                visualTransformation = PhoneVisualTransformation(),
                cursorBrush = SolidColor(AppColors.Primary),
                decorationBox = { innerTextField -> PhoneFieldDecoration(phoneDigits, innerTextField) }
            )
            // The button is placed in the outer box, not in this column. This fixed gap is what
            // keeps the field clear of the area where the button is drawn.
            Spacer(Modifier.height(112.dp))
        }
    }
    val buttonHeight = AppDimensions.adaptiveDp(64.dp, 80.dp, 88.dp, 96.dp, 56.dp, 108.dp)
    val buttonModifier = Modifier
        .navigationBarsPadding()
        .imePadding()
        .fillMaxWidth()
        .height(buttonHeight)
        .align(Alignment.BottomCenter)
    val buttonStart = AppSpacing.screenPadding()
    val buttonEnd = AppSpacing.screenPadding()
    val buttonBottomPadding = AppDimensions.adaptiveDp(24.dp, 32.dp, 40.dp, 48.dp, 20.dp, 58.dp)
    // The code can be requested once a full ten-digit number is entered
    val sendEnabled = phoneDigits.value.length == 10 && !isLoading
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = AppColors.Primary,
        disabledContainerColor = AppColors.Outline
    )
    val buttonShape = RoundedCornerShape(AppShapes.buttonCornerRadius)
    val onSendClick = remember(onSendCode) { { onSendCode("+7" + phoneDigits.value) } }
    Button(
        onClick = onSendClick,
        modifier = buttonModifier.padding(start = buttonStart, end = buttonEnd, bottom = buttonBottomPadding),
        enabled = sendEnabled,
        shape = buttonShape,
        colors = buttonColors
    ) {
        // The button is disabled while loading, so this content is drawn in the disabled state for
        // as long as isLoading is true.
        LoginButtonContent(isLoading)
    }
}

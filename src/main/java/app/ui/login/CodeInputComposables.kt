/*
 * Draws a phone-login screen where the user types four digits into a row of boxes and the code is
 * sent as soon as the fourth digit is typed. CodeInputScreen owns the typed code, a resend
 * countdown and the masked phone text. It passes the code to CodeInputField, which draws one
 * PinDigitBox per digit. The caller supplies isLoading and gets results through onCodeEntered,
 * onResend and onBack. The screen clears and refocuses the field after each resend.
 */
package app.ui.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.renmefen.app.AppColors
import com.renmefen.app.AppDimensions
import app.media.layout.AppSpacing
import app.ui.Dimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter

/**
 * Stateless container; every composable here takes its data as parameters, and only
 * CodeInputScreen keeps local state.
 */
object CodeInputComposables {
    @Composable
    fun CodeInputField(
        text: String,
        onValueChange: (String) -> Unit,
        focusRequester: FocusRequester,
        enabled: Boolean,
    ) {
        // The real text lives in this invisible field, and the decoration box draws it as digit
        // boxes. The transparent cursor brush hides the caret, so only the boxes show where input
        // goes. The NumberPassword keyboard offers digits.
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.focusRequester(focusRequester),
            enabled = enabled,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            cursorBrush = SolidColor(Color.Transparent),
            decorationBox = {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Box i shows character i of the text, or nothing past the end. The focused
                    // box is the one where the next digit lands, so "12" marks box 2 and a full
                    // code marks none. Error is true only when the field is disabled with one to
                    // three digits typed.
                    repeat(4) { index ->
                        PinDigitBox(
                            text = text.getOrNull(index)?.toString().orEmpty(),
                            enabled = enabled,
                            focused = text.length == index,
                            error = text.length < 4 && text.isNotEmpty() && !enabled
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun CodeInputScreen(
        phoneNumber: String,
        onCodeEntered: (String) -> Unit,
        onResend: () -> Unit,
        onBack: () -> Unit,
        isLoading: Boolean,
    ) {
        // The code is saved with rememberSaveable, so it survives activity recreation.
        // lastSubmittedCode is only remembered, not saved.
        var code by rememberSaveable { mutableStateOf("") }
        var lastSubmittedCode by remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
        // The countdown starts at 60 seconds and is saveable, so the remaining time survives
        // recreation.
        val resendTimerSeconds = rememberSaveable { mutableIntStateOf(60) }
        // Each decrement changes this effect's key, so the effect restarts and waits another
        // second. The count goes 60, 59, … down to 0 and then stops. Setting it back to 60 starts
        // the ticking again.
        LaunchedEffect(resendTimerSeconds.intValue) {
            if (resendTimerSeconds.intValue > 0) {
                delay(1000L)
                resendTimerSeconds.intValue = resendTimerSeconds.intValue - 1
            }
        }
        // The system back gesture goes to the same onBack as the on-screen arrow.
        BackHandler(enabled = true) { onBack() }
        // A "+7" number keeps its prefix and its last four characters, and every character in
        // between becomes a star. For example, "+79991234567" has 12 characters, so 12 − 6 = 6
        // stars give "+7******4567".
        val formattedPhone = if (phoneNumber.startsWith("+7") && phoneNumber.length >= 6) {
            val visibleDigits = phoneNumber.takeLast(4)
            val maskedDigits = "+7" + "*".repeat(phoneNumber.length - 6) + visibleDigits
            maskedDigits
        } else {
            // For other formats, just mask all but last 4
            val regex = Regex("\\d(?=\\d{4})")
            // The lookahead masks a digit only when four digits follow it directly, so
            // "89991234567" becomes "*******4567". Separators between digits break the run, and
            // digits right before a separator stay visible.
            phoneNumber.replace(regex, "*")
        }
        // Submits each distinct four-digit code once, and only while no request is pending. The
        // effect restarts whenever isLoading flips, so lastSubmittedCode keeps the same code from
        // going out again. Clearing the code resets this guard, so identical digits can be sent
        // later.
        LaunchedEffect(code, isLoading) {
            if (code.length == 4 && code != lastSubmittedCode) {
                lastSubmittedCode = code
                if (!isLoading) {
                    onCodeEntered(code)
                }
            } else if (code.isEmpty()) {
                lastSubmittedCode = ""
            }
        }
        val backgroundColor = AppColors.surface
        // The null key starts this collector once for the screen's lifetime. snapshotFlow emits
        // the first value and then each changed value, so focus is requested whenever the code
        // becomes empty, such as after a resend clears it.
        LaunchedEffect(null) {
            snapshotFlow { code }
                .filter { it.isEmpty() }
                .collect {
                    focusRequester.requestFocus()
                }
        }
        // The field takes focus on first composition, so typing can begin without a tap.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // The back button is layered over the top-left corner of the full-screen column instead of
        // taking a row of its own.
        Box(
            modifier = Modifier.fillMaxSize().background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = AppSpacing.small, top = AppSpacing.small)
            ) {
                // The arrow icon of the screen's back button (BackIconComposable).
                BackIconLambdaHolder.backIconLambda.invoke(currentComposer, 0)
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Vertical spacer pushing content down by 15% of the screen height
                Spacer(modifier = Modifier.height(screenHeightDp * 0.15f))
                Text(
                    text = "Код подтверждения",
                    color = AppColors.outline,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(modifier = Modifier.height(AppSpacing.large))
                // Only the masked phone number is bold; the sentence around it keeps the default
                // weight.
                val annotatedDescription = buildAnnotatedString {
                    append("На ваш номер ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(formattedPhone)
                    }
                    append(" поступит звонок, введите последние 4 цифры номера который вам звонил")
                }
                Text(
                    text = annotatedDescription,
                    modifier = Modifier.padding(horizontal = AppSpacing.large),
                    color = AppColors.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(AppSpacing.small))
                Text(
                    text = "Пример: +79**-***-55-56",
                    color = AppColors.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(AppSpacing.xLarge))
                // isLoading marks a pending request. The field takes input only while it is false,
                // and the progress indicator below shows only while it is true.
                CodeInputField(
                    text = code,
                    onValueChange = { code = it.take(4) },
                    focusRequester = focusRequester,
                    enabled = !isLoading
                )
                Spacer(modifier = Modifier.height(AppSpacing.medium))
                // Resend is allowed only after the countdown reaches 0 and while no request is
                // pending.
                val canResend = resendTimerSeconds.intValue == 0 && !isLoading
                // The click clears the code and the submit guard, so the same digits can be sent
                // again. It resets the timer to 60, which changes the countdown effect's key from
                // 0 and restarts the ticking. Then it calls onResend and puts focus back on the
                // field.
                TextButton(
                    onClick = {
                        code = ""
                        lastSubmittedCode = ""
                        resendTimerSeconds.intValue = 60
                        onResend()
                        focusRequester.requestFocus()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canResend
                ) {
                    // While counting, the label shows the remaining seconds. The color switches to
                    // outline whenever the button is disabled, including at 0 seconds during
                    // loading.
                    Text(
                        text = if (resendTimerSeconds.intValue > 0) {
                            "Позвонить повторно через ${resendTimerSeconds.intValue} с"
                        } else {
                            "Позвонить повторно"
                        },
                        color = if (canResend) AppColors.secondary else AppColors.outline,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The spinner and its spacer are added only while loading, so the layout below the
                // button grows while a request is pending.
                if (isLoading) {
                    Spacer(modifier = Modifier.height(AppSpacing.large))
                    CircularProgressIndicator(modifier = Modifier.size(Dimens.loader), color = AppColors.primary)
                }
            }
        }
    }

    @Composable
    fun PinDigitBox(text: String, enabled: Boolean, focused: Boolean, error: Boolean) {
        // AppDimensions.adaptiveDp picks the box side from these six candidate sizes.
        val boxSize = AppDimensions.adaptiveDp(
            48.dp,
            56.dp,
            64.dp,
            72.dp,
            44.dp,
            80.dp
        )
        // The fill is errorContainer only for the error state and white otherwise. The border
        // color is chosen separately below.
        Box(
            modifier = Modifier
                .size(boxSize)
                .background(
                    if (error) AppColors.errorContainer else AppColors.white,
                    RoundedCornerShape(AppDimensions.CornerRadiusMedium)
                )
                .border(
                    AppDimensions.BorderThinSize,
                    when {
                        // A box in an enabled field always gets the primary border. In a disabled
                        // field, only the focused box keeps primary and the rest turn
                        // errorContainer. For example, with "12" typed during loading, box 2 is
                        // primary and boxes 0, 1 and 3 are errorContainer.
                        enabled -> AppColors.primary
                        focused -> AppColors.primary
                        else -> AppColors.errorContainer
                    },
                    RoundedCornerShape(AppDimensions.CornerRadiusMedium)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Each box shows at most one character, and empty boxes get an empty string.
            Text(
                text = text,
                style = MaterialTheme.typography.headlineMedium.copy(
                    color = AppColors.outline,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}

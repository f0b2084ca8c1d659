/*
 * Renders a scrolling sign-up form that shows a fixed phone number and collects a required name,
 * an optional email limited to a few mail domains, an optional city and a required consent tick.
 * All form values and error flags live in remembered state inside RegistrationScreen, and each
 * edit clears the matching error flag. The submit button checks every rule again before it hands
 * the values to the caller through onRegister. The caller handles the submission and passes
 * isLoading back in, which disables the button and swaps its label for a spinner.
 * String.isAllowedDomain is the single email rule, shared by the live validity check and the
 * submit check.
 */
package app.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.AppFonts
import app.ui.AppShapes

/**
 * The caller supplies the phone number and receives name, email and city on a successful submit.
 * isLoading is read on every recomposition, so the caller must set it back to false before the
 * form can be submitted again.
 */
@Composable
fun RegistrationScreen(
    phoneNumber: String,
    onRegister: (String, String?, String?) -> Unit,
    isLoading: Boolean,
) {
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var city by remember { mutableStateOf("") }
    var consentAccepted by remember { mutableStateOf(false) }
    // The submit button is the only place that sets these error flags. Each one is cleared only by
    // its own field's change handler, so an error message stays on screen until the user edits
    // that field.
    var nameError by remember { mutableStateOf(false) }
    var emailError by remember { mutableStateOf(false) }
    var consentError by remember { mutableStateOf(false) }
    // Remembered across recompositions, so the scroll position is kept while the user types.
    val scrollState = rememberScrollState()
    val uriHandler = LocalUriHandler.current

    // Recomputed from current state on every recomposition. For example, name "A", an empty email,
    // consent ticked and not loading gives true. The same input with a non-empty email that fails
    // isAllowedDomain gives false, and so does any input while isLoading is true.
    val isFormValid = name.isNotEmpty() &&
        (email.isEmpty() || email.isAllowedDomain()) &&
        consentAccepted &&
        !isLoading

    // verticalScroll comes before padding, so the padding sits inside the scrollable content and
    // scrolls with it. Scrolling keeps the lower fields and the button reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.success)
            .verticalScroll(scrollState)
            .padding(AppSpacing.screenPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(AppSpacing.spacingMedium()))

        Text(
            text = "Регистрация",
            style = MaterialTheme.typography.headlineLarge,
            fontWeight = FontWeight.Bold,
            color = AppColors.outline,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(AppSpacing.spacingSmall()))

        Text(
            text = "создайте аккаунт для использования приложения",
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.disabled,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(AppSpacing.spacingMedium()))

        // The field is disabled and its change handler does nothing, so the number is read-only
        // here and changes only when the caller passes a different value.
        OutlinedTextField(
            value = phoneNumber,
            onValueChange = {},
            label = { Text("Номер телефона", style = MaterialTheme.typography.bodyMedium) },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            singleLine = true,
            shape = RoundedCornerShape(AppShapes.medium()),
            colors = OutlinedTextFieldDefaults.colors(
                disabledBorderColor = AppColors.divider,
                disabledLabelColor = AppColors.disabled,
            ),
        )

        Spacer(modifier = Modifier.height(AppSpacing.spacingXSmall()))

        // The flag is cleared only when it is set, which avoids a state write on every keystroke
        // once the error is gone.
        OutlinedTextField(
            value = name,
            onValueChange = {
                name = it
                if (nameError) nameError = false
            },
            label = { Text("Имя", style = MaterialTheme.typography.bodyMedium) },
            placeholder = { Text("Введите ваше имя") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            isError = nameError,
            shape = RoundedCornerShape(AppShapes.medium()),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.divider,
                errorBorderColor = AppColors.errorContainer,
                focusedLabelColor = AppColors.primary,
            ),
        )

        // Shown under the field only after a submit attempt found the name empty.
        if (nameError) {
            Text(
                text = "Введите имя",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.errorContainer,
                modifier = Modifier.fillMaxWidth().padding(start = AppSpacing.spacingXSmall(), top = AppSpacing.spacingTiny()),
            )
        }

        Spacer(modifier = Modifier.height(AppSpacing.spacingXSmall()))

        // The email keyboard type only changes the on-screen keyboard; the domain rule itself is
        // enforced by isAllowedDomain.
        OutlinedTextField(
            value = email,
            onValueChange = {
                email = it
                if (emailError) emailError = false
            },
            label = { Text("Email", style = MaterialTheme.typography.bodyMedium) },
            placeholder = { Text("example@gmail.com") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            isError = emailError,
            shape = RoundedCornerShape(AppShapes.medium()),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.divider,
                errorBorderColor = AppColors.errorContainer,
                focusedLabelColor = AppColors.primary,
            ),
        )

        // The message lists the same domains that isAllowedDomain accepts, so the two must be
        // changed together.
        if (emailError) {
            Text(
                text = "Используйте @gmail.com, @mail.ru, @yandex.ru или @ya.ru",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.errorContainer,
                modifier = Modifier.fillMaxWidth().padding(start = AppSpacing.spacingXSmall(), top = AppSpacing.spacingTiny()),
            )
        }

        Spacer(modifier = Modifier.height(AppSpacing.spacingXSmall()))

        // City has no validation and no error state; whatever is typed, including an empty value,
        // is passed on.
        OutlinedTextField(
            value = city,
            onValueChange = { city = it },
            label = { Text("Город", style = MaterialTheme.typography.bodyMedium) },
            placeholder = { Text("Например: Москва") },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = RoundedCornerShape(AppShapes.medium()),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.divider,
                focusedLabelColor = AppColors.primary,
            ),
        )

        Spacer(modifier = Modifier.height(AppSpacing.screenPadding()))

        // Top alignment lets the consent text start level with the checkbox even when it wraps
        // onto several lines. The text's own top padding moves its first line down beside the box.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A pending consent error shows the text below and also recolours the unchecked box
            // border. Ticking or unticking the box clears that error.
            Checkbox(
                checked = consentAccepted,
                onCheckedChange = {
                    consentAccepted = it
                    if (consentError) consentError = false
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = AppColors.primary,
                    uncheckedColor = if (consentError) AppColors.errorContainer else AppColors.divider,
                ),
            )

            Spacer(modifier = Modifier.width(AppSpacing.spacingSmall()))

            // Builds plain text with two clickable spans. Each pushLink must be closed by the pop
            // that follows it; otherwise the link would also cover the text appended after it.
            val annotatedString = buildAnnotatedString {
                append("Я прочитал и согласен с ")

                // remember can be called here because buildAnnotatedString runs its block inline
                // within this composable. Keying it on uriHandler means a new listener is created
                // only when the handler itself changes.
                val termsLinkListener = remember(uriHandler) {
                    LinkInteractionListener { uriHandler.openUri("https://app.example/terms") }
                }
                // The tag only labels the annotation. The click is handled by the listener, which
                // opens the page through the platform URI handler.
                pushLink(LinkAnnotation.Clickable("TERMS", linkInteractionListener = termsLinkListener))
                withStyle(
                    SpanStyle(
                        color = AppColors.primary,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.fontFamily,
                    ),
                ) {
                    append("Условиями использования")
                }
                pop()

                append(" и ")

                // Follows the same pattern as the terms link, with its own listener so each span
                // opens its own page.
                val privacyLinkListener = remember(uriHandler) {
                    LinkInteractionListener { uriHandler.openUri("https://app.example/privacy") }
                }
                pushLink(LinkAnnotation.Clickable("PRIVACY", linkInteractionListener = privacyLinkListener))
                withStyle(
                    SpanStyle(
                        color = AppColors.primary,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.fontFamily,
                    ),
                ) {
                    append("Политикой конфиденциальности")
                }
                pop()
            }

            // The base style gives the non-link text its muted colour. The SpanStyle inside each
            // link overrides colour, weight and font family for the linked words only.
            Text(
                text = annotatedString,
                style = MaterialTheme.typography.bodySmall.copy(color = AppColors.disabled),
                modifier = Modifier.padding(top = AppSpacing.spacingSmall()),
            )
        }

        // Appears under the row only after a submit attempt without consent.
        if (consentError) {
            Text(
                text = "Необходимо согласие с условиями",
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.errorContainer,
                modifier = Modifier.fillMaxWidth().padding(start = AppSpacing.spacingXSmall()),
            )
        }

        Spacer(modifier = Modifier.height(AppSpacing.screenPadding()))

        // enabled is bound to isFormValid, so this handler only runs when the live checks already
        // pass. It still recomputes all three flags with the same rules and calls onRegister only
        // if none of them is set.
        Button(
            onClick = {
                nameError = name.isEmpty()
                emailError = email.isNotEmpty() && !email.isAllowedDomain()
                consentError = !consentAccepted
                if (!nameError && !emailError && !consentError) {
                    // Email and city are passed exactly as typed, so a value the user left out
                    // arrives as an empty string rather than null.
                    onRegister(name, email, city)
                }
            },
            modifier = Modifier.fillMaxWidth().height(AppSpacing.buttonHeight()),
            enabled = isFormValid,
            shape = RoundedCornerShape(AppShapes.medium()),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary,
                disabledContainerColor = AppColors.divider,
            ),
        ) {
            // While loading, the spinner replaces the label inside the button, and isFormValid has
            // already disabled the button. Repeated submits are therefore blocked until the caller
            // clears isLoading.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(AppSpacing.loadingIndicatorSize()),
                    color = AppColors.outline,
                    strokeWidth = AppSpacing.spacingTiny(),
                )
            } else {
                Text("Зарегистрироваться", style = MaterialTheme.typography.titleSmall)
            }
        }

        Spacer(modifier = Modifier.height(AppSpacing.spacingMedium()))
    }
}

// An empty address is accepted; otherwise it must end with one of the supported domains.
fun String.isAllowedDomain(): Boolean {
    if (this.isEmpty()) return true
    // Each entry keeps its leading @, so a match needs the whole domain right after the at sign.
    // For example, "@ya.ru" does not match a domain such as mya.ru, because the character before
    // "ya.ru" is not @.
    val allowedDomains = listOf("@gmail.com", "@mail.ru", "@yandex.ru", "@ya.ru")
    // endsWith is case-sensitive here, so an address ending in "@Gmail.com" returns false. any
    // stops at the first domain that matches.
    return allowedDomains.any { domain -> this.endsWith(domain) }
}

/*
 * Renders the personal-data screen as a Compose body and exposes it through Function2<Composer,
 * Int, Unit>, so an instance can be passed wherever a function of that type is accepted. The
 * caller owns every piece of screen state and passes it in as MutableState holders. Content reads
 * these holders on each composition and hands them to click handlers, which are created once under
 * remember. Because Content reads isEditing, isSaving and isBusy, a write to any of them elsewhere
 * recomposes the screen. Those reads also switch the fields between editable and read-only and
 * change the main button's label, color and enabled flag.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.media.layout.AppSpacing
import com.renmefen.app.AppColors
import app.ui.components.SvgIcon
import app.ui.AppFonts
import app.ui.AppShapes
import app.ui.Dimens
import app.sync.AppealRepository
import app.util.AppUtils
import com.renmefen.app.data.models.User
import kotlinx.coroutines.CoroutineScope

/**
 * Содержимое экрана «Личные данные»: поля профиля, блок оффлайн-аудиогидов
 * и действия с аккаунтом.
 */
class PersonalAccountContent(
    private val contentPadding: PaddingValues,
    private val scrollState: ScrollState,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val offlineEnabled: Boolean?,
    private val isEditing: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val repository: AppealRepository,
    private val phoneState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val context: Context,
    private val onLogout: () -> Unit,
    private val onBack: () -> Unit,
    private val editState: MutableState<Boolean>,
    private val ordersState: MutableState<Boolean>,
    private val isSaving: MutableState<Boolean>,
    private val isBusy: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val userState: MutableState<User?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val ticketsState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    // Тело экрана; скомпилированная composable-лямбда принимает (Composer, Int).
    private val content: @Composable () -> Unit = { Content() }

    /**
     * Runs the screen body inside the caller's composition by passing the composer and the changed
     * flags on to the content lambda, which needs them to be called as a two-argument function.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The cast targets a generic function type, which cannot be checked at runtime, so the
        // unchecked-cast warning is suppressed here.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

        @Composable
        private fun Content() {
            // The modifier order matters: contentPadding sits before verticalScroll, so the outer
            // inset stays fixed while the content scrolls. The horizontal gutter comes after
            // verticalScroll, so it applies to the scrolled content itself.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .verticalScroll(scrollState)
                    .padding(horizontal = AppSpacing.gutter, vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
                horizontalAlignment = Alignment.Start
            ) {

                // SpaceBetween puts the back button at the start and the title at the far end of
                // the row. The bottom padding here adds to the spacing that the column already
                // inserts.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppSpacing.gutter, bottom = AppSpacing.medium),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.size(Dimens.iconSize),
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    )
                    // The end padding keeps the title clear of the row's trailing edge.
                    Text(
                        text = "Личные данные",
                        modifier = Modifier.padding(end = AppSpacing.medium),
                        color = AppColors.outline,
                        fontSize = AppUtils.displayTextSize,
                        fontWeight = FontWeight.Black,
                        fontFamily = AppFonts.fontFamily
                    )
                }

                // The column's spacedBy treats this spacer as a child too, so the gap between the
                // header row and the name field is medium + large + medium, plus the row's own
                // bottom padding of medium.
                Spacer(modifier = Modifier.height(AppSpacing.large))

                // Reading .value here subscribes this composition to nameState. The handler is
                // remembered with nameState as its key, so it is rebuilt only when the caller
                // passes a different state object, not when the text changes.
                val nameText = nameState.value
                val nameOnValueChange = remember(nameState) {
                    StateUpdater(nameState, 0)
                }
                ProfileTextField(
                    label = "Имя",
                    value = nameText,
                    onValueChange = nameOnValueChange,
                    enabled = isEditing.value
                )

                val phoneText = phoneState.value
                // This handler is remembered with no keys, so it is built once for this position
                // in the composition and survives every recomposition.
                val phoneOnValueChange = remember { ProfileLambda(0) }
                // Unlike the name and email fields, enabled is fixed to false here, so this field
                // stays read-only whatever the value of isEditing.
                ProfileTextField(
                    label = "Номер телефона",
                    value = phoneText,
                    onValueChange = { phoneOnValueChange(it) },
                    enabled = false
                )

                val emailText = emailState.value
                // This handler is keyed on emailState, in the same way as the name handler above,
                // so it is rebuilt only when the caller supplies a new state instance.
                val emailOnValueChange = remember(emailState) {
                    StateUpdater(emailState, 1)
                }
                ProfileTextField(
                    label = "Эл.почта",
                    value = emailText,
                    onValueChange = emailOnValueChange,
                    enabled = isEditing.value
                )

                // The comparison is made on a Boolean?, so the block appears only when
                // offlineEnabled is exactly false. Both null and true hide it.
                if (offlineEnabled == false) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Оффлайн аудиогиды",
                            color = AppColors.disabled,
                            fontSize = AppUtils.bodyTextSize,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // With no keys, this handler keeps the editState instance from the first
                        // composition even if the caller later passes another one.
                        val settingsOnClick = remember {
                            UserFieldStateFactory2(editState, 12)
                        }
                        // Background and border are applied before clickable, and padding after
                        // it, so the whole bordered card, padding included, is the touch target.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    AppColors.white,
                                    RoundedCornerShape(AppShapes.card)
                                )
                                .border(
                                    1.dp,
                                    AppColors.primary,
                                    RoundedCornerShape(AppShapes.card)
                                )
                                .clickable(onClick = { settingsOnClick() })
                                .padding(horizontal = AppSpacing.gutter, vertical = AppSpacing.medium),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "Включить оффлайн аудиогиды",
                                    color = AppColors.primary,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                                // The icon is loaded from an SVG in the app's assets and tinted
                                // with the primary color, matching the label beside it.
                                SvgIcon(
                                    url = "file:///android_asset/svg/Audio-gid.svg",
                                    contentDescription = "Оффлайн аудиогиды",
                                    modifier = Modifier.size(Dimens.svgIconSize),
                                    tint = AppColors.primary
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // Both buttons use weight(1f), so they split the row width equally once the medium
                // gap between them is taken out.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium),
                    verticalAlignment = Alignment.Top
                ) {
                    // This handler is remembered with no keys and captures the ordersState
                    // instance from the first composition.
                    val orderHistoryOnClick = remember {
                        UserFieldStateFactory2(ordersState, 13)
                    }
                    SecondaryButton(
                        modifier = Modifier.weight(1f),
                        text = "Мои заказы",
                        onClick = { orderHistoryOnClick() }
                    )
                    // This handler is keyed on context, so a new Context instance produces a new
                    // handler.
                    val linkOrPermissionOnClick = remember(context) {
                        SiteLinkOrPermissionAction(context, 0)
                    }
                    SecondaryButton(
                        modifier = Modifier.weight(1f),
                        text = "Мои билеты",
                        onClick = { linkOrPermissionOnClick.invoke() }
                    )
                }

                Spacer(modifier = Modifier.height(AppSpacing.large))

                // The main button is enabled only when both flags are false. For example,
                // isSaving=false with isBusy=true gives false, and so does isSaving=true with
                // isBusy=false.
                val buttonEnabled = !isSaving.value && !isBusy.value
                // The container color switches to secondary while editing, so the same button
                // looks different in edit mode and in view mode.
                val buttonColors = ButtonDefaults.buttonColors(
                    containerColor = if (isEditing.value) {
                        AppColors.secondary
                    } else {
                        AppColors.primary
                    }
                )
                val buttonShape = RoundedCornerShape(AppShapes.button)
                // Only these states are keys. A new ButtonActionTask is built when one of them is
                // replaced by another instance. isSaving, errorMessage, userState, loadingState
                // and errorState keep the instances from the first composition.
                val actionBtnOnClick = remember(
                    isEditing,
                    scope,
                    repository,
                    phoneState,
                    nameState,
                    emailState,
                    cityState
                ) {
                    ButtonActionTask(
                        scope,
                        isEditing,
                        isSaving,
                        errorMessage,
                        repository,
                        userState,
                        phoneState,
                        nameState,
                        emailState,
                        cityState,
                        loadingState,
                        errorState
                    )
                }
                // One button handles both modes. Its label and color come from the states read in
                // this composition, while its click goes to the remembered handler.
                Button(
                    onClick = { actionBtnOnClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppSpacing.xlarge),
                    enabled = buttonEnabled,
                    shape = buttonShape,
                    colors = buttonColors,
                    content = {
                        Text(
                            text = when {
                                // The order of the branches matters: isSaving is checked first.
                                // With isSaving=true and isEditing=true the label reads
                                // "Сохранение...", not "Сохранить".
                                isSaving.value -> "Сохранение..."
                                isEditing.value -> "Сохранить"
                                else -> "Редактировать"
                            }
                        )
                    }
                )

                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // Keyed on every captured value, so a new repository or onLogout callback replaces
                // the handler.
                val logoutOnClick = remember(context, repository, onLogout) {
                    ProfileAction2(context, repository, onLogout, 0)
                }
                // Logout is disabled only by isBusy. Unlike the main button, it stays enabled
                // while isSaving is true.
                TextButton(
                    onClick = { logoutOnClick() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isBusy.value,
                    content = {
                        Text(text = "Выйти")
                    }
                )
                // This handler is built from ticketsState and the value 14. Because remember has
                // no keys, it keeps the first-composition instance.
                val deleteAccountOnClick = remember {
                    UserFieldStateFactory2(ticketsState, 14)
                }
                TextButton(
                    onClick = { deleteAccountOnClick() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isBusy.value,
                    content = DeleteAccountButton@{
                        // The text color follows isBusy, so the label turns the disabled color in
                        // exactly the cases where the button's enabled flag is false.
                        Text(
                            text = "Удалить аккаунт",
                            color = if (isBusy.value) AppColors.disabled else AppColors.primary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                )

                // The trailing gutter spacer leaves room below the last button at the end of the
                // scroll.
                Spacer(modifier = Modifier.height(AppSpacing.gutter))
            }
        }
    }

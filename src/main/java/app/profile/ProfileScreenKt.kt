/*
 * Builds a Compose profile screen of tappable tiles that, once it is active, scrolls itself to the
 * bottom and then dismisses itself. ProfileScreen lays out two side-by-side ProfileCardButton
 * tiles, two full-width ProfileButton rows and a text button. Each tile forwards its tap to a
 * caller callback through SwitchingAction or to SiteLinkOrPermissionAction. Both button
 * composables draw a rounded coloured box with a bottom-left label and an SVG icon loaded from the
 * hint string. The timed scroll and the Column share one scroll state, so the animation moves the
 * same scroll the user sees.
 */
package app.profile

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import app.media.layout.AppSpacing
import app.util.AppUtils
import com.renmefen.app.AppColors
import app.ui.AppShapes
import app.ui.Dimens
import coil.compose.AsyncImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import androidx.activity.compose.BackHandler
import androidx.compose.material3.TextButton

/**
 * Draws a fixed-height tile at AppUtils.cardMinHeight. Background and clickable come before
 * padding, so the coloured area and the tap target span the whole box, while the padding only
 * insets the label and the icon.
 */
@Composable
fun ProfileButton(
    modifier: Modifier,
    text: String,
    hint: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    Box(
        modifier = modifier
            .height(AppUtils.cardMinHeight)
            .background(
                backgroundColor,
                RoundedCornerShape(
                    AppShapes.cornerRadius
                )
            )
            .clickable(onClick = onClick)
            .padding(AppSpacing.itemSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.align(Alignment.BottomStart) // Перемещаем текст вниз слева
        )

        // The hint string is the image source, such as an asset URI, and is decoded with the SVG
        // decoder rather than as a bitmap.
        val request = ImageRequest.Builder(context)
            .data(hint)
            .decoderFactory(SvgDecoder.Factory())
            .build()

        // The label text doubles as the icon's content description for accessibility.
        AsyncImage(
            request,
            text,
            Modifier
                .size(Dimens.iconSize)
                .align(Alignment.CenterEnd) // Перемещаем иконку вправо по центру
        )
    }
}

/**
 * Works like ProfileButton, but the icon sits top-right and the height depends on isPrimary. The
 * modifier order gives the same full-box background and tap area.
 */
@Composable
fun ProfileCardButton(
    modifier: Modifier,
    text: String,
    hint: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    isPrimary: Boolean // Флаг для определения типа кнопки
) {
    val context = LocalContext.current
    // Primary tiles are 1.4 times cardMinHeight and others 1.8 times. For a 100dp minimum that
    // gives 140dp versus 180dp.
    val buttonHeight = if (isPrimary) {
        AppUtils.cardMinHeight * 1.4f
    } else {
        AppUtils.cardMinHeight * 1.8f
    }

    Box(
        modifier = modifier
            .height(buttonHeight)
            .background(
                backgroundColor,
                RoundedCornerShape(
                    AppShapes.cornerRadius
                )
            )
            .clickable(onClick = onClick)
            .padding(AppSpacing.itemSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        val request = ImageRequest.Builder(context)
            .data(hint)
            .decoderFactory(SvgDecoder.Factory())
            .build()
        AsyncImage(
            request,
            text,
            Modifier
                .size(Dimens.iconSize)
                .align(Alignment.TopEnd)
        )

        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.align(Alignment.BottomStart)
        )

    }
}

/**
 * Hosts the profile menu. isActive starts the timed auto-scroll and auto-dismiss, and the
 * callbacks are handed to the tiles.
 */
@Composable
fun ProfileScreen(
    isActive: Boolean,
    onDismiss: () -> Unit,
    onPersonalCabinet: () -> Unit,
    onSupport: () -> Unit,
    onMenu: () -> Unit,
    onExtra: () -> Unit

) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    var showQRDialog by remember { mutableStateOf(false) }

    // Keyed on isActive, so each change cancels the running effect and starts a new one. When
    // true, it waits 1 s, scrolls for 8 s, pauses 2 s and then calls onDismiss, about 11 s after
    // activation. When false, nothing runs.
    LaunchedEffect(isActive) {
        if (isActive) {
            // This wait sits outside the try. A cancellation here ends the effect without
            // onDismiss being called.
            delay(1000)
            // A cancel during the scroll or the final pause is rethrown, so onDismiss is not
            // called. That happens when isActive turns false or the screen leaves composition.
            try {
                // The target is read once when the animation starts, so content that grows later
                // is not scrolled to.
                scrollState.animateScrollTo(
                    scrollState.maxValue,
                    animationSpec = tween(
                        durationMillis = 8000,  // 8 секунд
                        easing = FastOutSlowInEasing  // Более плавный easing
                    )
                )

                delay(
                    2000
                )
                // Reached only after the full scroll and pause. Any non-cancellation failure in
                // the try also leads to onDismiss through the catch below.
                onDismiss()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // Обработка неожиданных ошибок
                onDismiss()
            }
        }
    }

    // verticalScroll comes before padding, so the screen padding scrolls with the content while
    // the background fills the whole viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.success)
            .verticalScroll(scrollState)
            .padding(AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Adds sectionSpacing at the top, and spacedBy adds itemSpacing after it before the first
        // row.
        Spacer(modifier = Modifier.height(AppSpacing.sectionSpacing))

        // Both tiles use weight(1f), so they split the row width equally after the itemSpacing
        // gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Index 0 goes with onPersonalCabinet. The action is built and invoked on every tap.
            ProfileCardButton(
                modifier = Modifier.weight(1f),
                text = "Личный кабинет",
                hint = "file:///android_asset/svg/lkprofile.svg",
                backgroundColor = AppColors.warning,
                textColor = AppColors.outline,
                onClick = { SwitchingAction(0, onPersonalCabinet).invoke() },
                isPrimary = true
            )

            // Index 1 goes with onSupport.
            ProfileCardButton(
                modifier = Modifier.weight(1f),
                text = "Тех. Поддержка",
                hint = "file:///android_asset/svg/question.svg",
                backgroundColor = AppColors.warning,
                textColor = AppColors.outline,
                onClick = { SwitchingAction(1, onSupport).invoke() },
                isPrimary = true
            )
        }

        // Index 2 goes with onMenu. Unlike the tiles above, this row uses the primary colour with
        // white text.
        ProfileButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Меню заведений",
            hint = "file:///android_asset/svg/foodprofile.svg",
            backgroundColor = AppColors.primary,
            textColor = Color.White,
            onClick = { SwitchingAction(2, onMenu).invoke() }
        )
        // This tap does not call any screen callback. It builds SiteLinkOrPermissionAction from
        // the current context and the value 1.
        ProfileButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Купить билет",
            hint = "file:///android_asset/svg/TicketProfile.svg",
            backgroundColor = AppColors.warning,
            textColor = AppColors.outline,
            onClick = { SiteLinkOrPermissionAction(context, 1).invoke() }
        )
        // The button's content is supplied by ProfileComposables2.textButtonContent, which
        // receives the button's RowScope as this.
        TextButton(onClick = onExtra, content = { ProfileComposables2.textButtonContent(this) })
    }

    // The back handler is registered only while the flag is true. During that time, a back press
    // clears the flag instead of doing the default back navigation.
    if (showQRDialog) {
        BackHandler { showQRDialog = false }
    }
}

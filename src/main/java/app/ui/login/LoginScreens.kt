/*
 * Builds the login visuals: a branded header block and the phone-entry screen. PhoneInputScreen
 * remembers three pieces of state and hands the same state objects both to a LaunchedEffect that
 * runs PhoneAutoSubmit and to PhoneInputContent, which supplies the screen's content, so both
 * sides work on one shared phone value. The effect restarts whenever the phone text or the loading
 * flag changes, and onContinue is passed to both paths as their callback.
 */
package app.ui.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renmefen.app.R
import com.renmefen.app.AppColors

/**
 * Header of the given height with rounded bottom corners and a two-colour linear gradient; two
 * decorative circles sit behind a centred emblem and caption.
 */
@Composable
fun AuthBrandHero(
    height: Dp
) {
    // Clip comes before background so the gradient is painted inside the rounded shape; with the
    // order reversed the background would be drawn with square corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clip(
                shape = RoundedCornerShape(
                    bottomStart = 34.dp,
                    bottomEnd = 34.dp
                )
            )
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(
                            color = 4278671422
                        ),
                        Color(
                            color = 4278336299
                        )
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // Ring decoration: a 210 dp circle pushed 170 dp right and 95 dp up from centre, so on
        // narrow headers part of it extends past the edge, where the clip cuts it off.
        Box(
            modifier = Modifier
                .size(
                    size = 210.dp
                )
                .offset(
                    x = 170.dp,
                    y = (-95).dp
                )
                .border(
                    width = 22.dp,
                    color = Color(
                        color = 787456809
                    ),
                    shape = CircleShape
                )
        )

        // Filled circle at 4.5% white opacity, shifted down and to the left, the opposite
        // direction from the ring.
        Box(
            modifier = Modifier
                .size(
                    size = 240.dp
                )
                .offset(
                    x = (-170).dp,
                    y = 105.dp
                )
                .background(
                    color = Color.White.copy(
                        alpha = 0.045f
                    ),
                    shape = CircleShape
                )
        )

        // statusBarsPadding keeps the emblem and caption below the status bar before the further
        // 16 dp of top padding is applied.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    top = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = 11.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Emblem disc: a 150 dp filled circle whose 7 dp translucent white border is applied
            // after the fill, so it is drawn on top of it.
            Box(
                modifier = Modifier
                    .size(150.dp)
                    .background(
                        color = Color(
                            color = 4294440172
                        ),
                        shape = CircleShape
                    )
                    .border(
                        width = 7.dp,
                        color = Color.White.copy(
                            alpha = 0.18f
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // At 116 dp the image leaves 17 dp on each side of the 150 dp disc, 10 dp clear of
                // the border; ContentScale.Fit keeps the drawable's aspect ratio.
                Image(
                    painter = painterResource(
                        id = R.drawable.coat_of_arms
                    ),
                    contentDescription = "Герб Лесного парка",
                    modifier = Modifier.size(
                        size = 116.dp
                    ),
                    contentScale = ContentScale.Fit
                )
            }

            // Caption in the small label style at 90% white opacity.
            Text(
                text = "ЛЕСНОЙ ПАРК",
                color = Color.White.copy(
                    alpha = 0.9f
                ),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Phone-number entry screen; onContinue is handed to both the auto-submit effect and the content,
 * and loading is forwarded to both as well.
 */
@Composable
fun PhoneInputScreen(
    onContinue: (String) -> Unit,
    loading: Boolean
) {
    // Raw phone text, starting empty; the MutableState object itself is passed on, so callees can
    // both read and replace its value.
    val phone = remember {
        mutableStateOf(
            value = ""
        )
    }

    // Focus flag, shared only with PhoneInputContent.
    val focused = remember {
        mutableStateOf(
            value = false
        )
    }

    // Passed only to PhoneAutoSubmit; because it is remembered, its value survives recompositions
    // and the effect's restarts, which a variable local to the effect block would not.
    val lastSentPhone = remember {
        mutableStateOf(
            value = ""
        )
    }

    // Keyed on both the text and loading: any change cancels the running coroutine and starts a
    // new one, so the block always runs with the latest values.
    LaunchedEffect(
        key1 = phone.value,
        key2 = loading
    ) {
        // A fresh PhoneAutoSubmit is built on each restart, and the trailing call invokes it at
        // once inside the effect's coroutine.
        PhoneAutoSubmit(
            isAuthenticated = loading,
            onPhoneComplete = onContinue,
            phoneState = phone,
            lastSentPhone = lastSentPhone
        )()
    }

    // Fills the screen on the success colour; PhoneInputContent is evaluated on every composition
    // and its result serves as the box's content, receiving the same phone and focus state as the
    // effect.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = AppColors.success
            ),
        content = PhoneInputContent(
            isLoading = loading,
            onSendCode = onContinue,
            phoneDigits = phone,
            isFocused = focused
        )
    )
}

@file:JvmName("ComposeCalls")

package app.util

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.profile.ProfileButton
import app.profile.ProfileCardButton
import app.profile.SupportInputField
import app.profile.SupportMessageField
import app.ui.components.SvgIcon
import app.ui.login.AuthBrandHero

// Java-callable forms of the Compose calls whose names Kotlin mangles (value-class parameters);
// decompiled Java goes through these instead of Updater.set-impl / Measurable.measure-BRTryo0.

fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

/** Icon(imageVector, contentDescription, tint) for Java, which can't call Icon-ww6aTOc; tint is a packed Color. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, tint: Long) =
    Icon(imageVector, contentDescription, tint = Color(tint.toULong()))

/** Text(text, fontFamily) for Java, which can't call Text--4IGK_g. */
@Composable
fun text(text: String, fontFamily: FontFamily?) =
    Text(text, fontFamily = fontFamily)

// Modifier.size / Modifier.height in dp, and composables with Color parameters (a packed Color long).

fun sizeDp(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun heightDp(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

@Composable
fun svgIcon(url: String, contentDescription: String?, modifier: Modifier, tint: Long) =
    SvgIcon(url, contentDescription, modifier, Color(tint.toULong()))

@Composable
fun profileButton(modifier: Modifier, text: String, hint: String, backgroundColor: Long, textColor: Long, onClick: () -> Unit) =
    ProfileButton(modifier, text, hint, Color(backgroundColor.toULong()), Color(textColor.toULong()), onClick)

@Composable
fun profileCardButton(
    modifier: Modifier, text: String, hint: String, backgroundColor: Long, textColor: Long, onClick: () -> Unit, isPrimary: Boolean
) = ProfileCardButton(modifier, text, hint, Color(backgroundColor.toULong()), Color(textColor.toULong()), onClick, isPrimary)

/** Color.toString and Dp.toString for Java, which can't call toString-impl; color is packed, dp the raw value. */
fun colorToString(color: Long) = Color(color.toULong()).toString()

fun dpToString(dp: Float) = Dp(dp).toString()

/** Icon(imageVector, contentDescription, modifier, tint) for Java, which can't call Icon-ww6aTOc; tint is a packed Color. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long) =
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))

/** Icon(imageVector, contentDescription) with the default tint (LocalContentColor), for Java. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?) =
    Icon(imageVector, contentDescription)

/** Modifier.padding(all) in dp, for Java, which can't call padding-3ABfNKs. */
fun paddingDp(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** Text(text, fontSize, fontWeight, fontFamily) for Java, which can't call Text--4IGK_g; fontSize is a packed sp TextUnit. */
@Composable
fun text(text: String, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?) =
    Text(
        text, fontSize = TextUnit(Float.fromBits(fontSize.toInt()), TextUnitType.Sp), fontWeight = fontWeight, fontFamily = fontFamily)

/** TopAppBar(title, navigationIcon, colors) for Java, which can't call TopAppBar-GHTll3U. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, colors: TopAppBarColors) =
    TopAppBar(title = title, navigationIcon = navigationIcon, colors = colors)

/** TopAppBarDefaults.topAppBarColors(containerColor, titleContentColor) for Java (topAppBarColors-zjMxDiM); colors are packed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBarColors(containerColor: Long, titleContentColor: Long): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(
        containerColor = Color(containerColor.toULong()), titleContentColor = Color(titleContentColor.toULong())
    )

/** Icon(painter, contentDescription, modifier, tint) for Java, which can't call Icon-ww6aTOc; tint is a packed Color. */
@Composable
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) =
    Icon(painter, contentDescription, modifier, Color(tint.toULong()))

/** Offset.x of a boxed Offset and the width of a pointer-input area, for Java (getX-impl, getSize-YbymL2g). */
fun offsetX(offset: Any): Float = (offset as Offset).x

fun pointerWidth(scope: PointerInputScope): Int = scope.size.width

/**
 * SupportMessageField / SupportInputField for Java (SupportMessageField-kOqdQvE...): the keyboard type
 * comes as its packed value and is matched against the KeyboardType values, heights in dp.
 */
@Composable
fun supportMessageField(
    text: String, onValueChange: (String) -> Unit, errorText: String?, keyboardType: Int, minHeight: Float, maxHeight: Float, onClick: () -> Unit
) = SupportMessageField(text, onValueChange, errorText, keyboardType(keyboardType), minHeight.dp, maxHeight.dp, onClick)

@Composable
fun supportInputField(
    text: String, onValueChange: (String) -> Unit, placeholder: String, errorText: String?, keyboardType: Int, minHeight: Float, maxHeight: Float,
    singleLine: Boolean
) = SupportInputField(text, onValueChange, placeholder, errorText, keyboardType(keyboardType), minHeight.dp, maxHeight.dp, singleLine)

private fun keyboardType(value: Int) = with(KeyboardType) {
    listOf(Text, Ascii, Number, Phone, Uri, Email, Password, NumberPassword, Decimal).firstOrNull { it.hashCode() == value } ?: Unspecified
}

/** AuthBrandHero(height) for Java (AuthBrandHero-0680j_4); height in dp. */
@Composable
fun authBrandHero(height: Float) = AuthBrandHero(height.dp)

/*
 * Builds two font families from bundled font resources. Every other field is an alias that points
 * at one of those two instances. @JvmField turns each one into a plain static field, so Java code
 * reads it without a getter.
 */
package app.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.renmefen.app.R

/**
 * Шрифты приложения: Unbounded - основной (заголовки, кнопки, подписи), Merriweather - для текста.
 */
object AppFonts {
    @JvmField val Unbounded: FontFamily = FontFamily(Font(R.font.unbounded))
    @JvmField val MERRIWEATHER: FontFamily = FontFamily(Font(R.font.merriweather))

    /**
     * All the aliases from here through bold are the same Unbounded family object, so bold adds no
     * weight of its own. Only body is Merriweather.
     */
    @JvmField val fontFamily: FontFamily = Unbounded
    @JvmField val family: FontFamily = Unbounded
    @JvmField val main: FontFamily = Unbounded
    @JvmField val primary: FontFamily = Unbounded
    @JvmField val primaryFamily: FontFamily = Unbounded
    @JvmField val regular: FontFamily = Unbounded
    @JvmField val bold: FontFamily = Unbounded
    @JvmField val body: FontFamily = MERRIWEATHER
}

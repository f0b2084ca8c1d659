/*
 * A single one-argument callback whose behaviour is chosen by kind. It covers value extractors
 * (Uri to text, Animal id), whitespace folding, decoding of numeric character references, and
 * navigation-option builders. Kinds 9 to 13, 18, 20, 23 and 25 build a nested ProfileLambda of a
 * pop-up kind and cast it to PopUpToBuilder.() -> Unit, so each builder kind depends on its paired
 * nested kind keeping that meaning. p1 is cast to the type the kind expects, and a mismatch throws
 * ClassCastException. Any kind outside 0 to 28 falls to the last branch and reads an Animal id.
 */
package app.profile

import android.net.Uri
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.text.TextPatterns
import com.renmefen.app.data.models.Animal

@Suppress("UNCHECKED_CAST")
class ProfileLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each kind is a separate callback sharing this class.
        return when (kind) {
            // Only checks that p1 is a String, then returns Unit.
            0 -> {
                p1 as String
                Unit
            }

            1 -> {
                (p1 as Uri).toString()
            }

            2 -> {
                (p1 as Animal).id
            }

            3 -> {
                (p1 as Animal).id
            }

            4 -> {
                // Each match of spacePattern becomes a single space, then both ends are trimmed.
                TextPatterns.spacePattern.replace(p1 as String, " ").trim()
            }

            5 -> {
                // Decodes a numeric character reference, decimal or "x"-prefixed hex.
                val match = p1 as MatchResult
                // Group 1 holds the digits with an optional leading x. For example, "x41" parses
                // as hex 41 = 65 and "65" parses as decimal 65, and both decode to "A".
                val code = match.groupValues[1]
                val codePoint =
                    if (code.length > 0 && code[0].equals('x', ignoreCase = true)) {
                        code.drop(1).toIntOrNull(16)
                    } else {
                        code.toIntOrNull()
                    }
                // Unparsable text and values outside the Unicode range keep the whole matched text
                // unchanged. toChars turns code points above 0xFFFF into a surrogate pair.
                if (codePoint != null && Character.isValidCodePoint(codePoint)) {
                    String(Character.toChars(codePoint))
                } else {
                    match.value
                }
            }

            6 -> {
                // Kinds 6 and 7 are identical: they reuse a destination already on top and restore
                // its saved state.
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }

            7 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }

            // Kinds 8, 15 and 16 are identical: the state of the popped entries is not saved.
            8 -> {
                (p1 as PopUpToBuilder).saveState = false
                Unit
            }

            9 -> {
                val builder = p1 as NavOptionsBuilder
                // Pops back to "home" and also removes home itself, because kind 17 sets
                // inclusive.
                builder.popUpTo("home", ProfileLambda(17) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }

            10 -> {
                val builder = p1 as NavOptionsBuilder
                // Kinds 10, 11 and 12 differ only in their nested kind, and all three do the same
                // thing: keep home, discard the popped state and do not restore saved state.
                builder.popUpTo("home", ProfileLambda(8) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                builder.restoreState = false
                Unit
            }

            11 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo("home", ProfileLambda(16) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                builder.restoreState = false
                Unit
            }

            12 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo("home", ProfileLambda(15) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                builder.restoreState = false
                Unit
            }

            13 -> {
                val builder = p1 as NavOptionsBuilder
                // Same as kind 9: an inclusive pop of home, here through kind 14.
                builder.popUpTo("home", ProfileLambda(14) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }

            14 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }

            15 -> {
                (p1 as PopUpToBuilder).saveState = false
                Unit
            }

            16 -> {
                (p1 as PopUpToBuilder).saveState = false
                Unit
            }

            17 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }

            18 -> {
                val builder = p1 as NavOptionsBuilder
                // Removes "onboarding" and everything above it, because kind 19 makes the pop
                // inclusive.
                builder.popUpTo("onboarding", ProfileLambda(19) as PopUpToBuilder.() -> Unit)
                Unit
            }

            19 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }

            20 -> {
                val builder = p1 as NavOptionsBuilder
                // Removes "login" and everything above it, through kind 21.
                builder.popUpTo("login", ProfileLambda(21) as PopUpToBuilder.() -> Unit)
                Unit
            }

            21 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }

            // Sets single-top only and pops nothing.
            22 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                Unit
            }

            23 -> {
                val builder = p1 as NavOptionsBuilder
                // Kinds 23 and 25 are identical: an inclusive pop to destination id 0, through
                // kinds 24 and 26.
                builder.popUpTo(0, ProfileLambda(24) as PopUpToBuilder.() -> Unit)
                Unit
            }

            24 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }

            25 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(0, ProfileLambda(26) as PopUpToBuilder.() -> Unit)
                Unit
            }

            26 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }

            // Kinds 2, 3, 27, 28 and every unlisted kind return the Animal's id.
            27 -> {
                (p1 as Animal).id
            }

            28 -> {
                (p1 as Animal).id
            }

            else -> {
                (p1 as Animal).id
            }
        }
    }
}

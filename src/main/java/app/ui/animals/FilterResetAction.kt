/*
 * Applies one fixed change to a shared MutableState, chosen by kind. The change may set false,
 * true, an empty string or null; toggle a Boolean; step a YearMonth by one month; or toggle a
 * category filter between a given name and null. Each call touches only the one state it was built
 * with.
 */
package app.ui.animals

import androidx.compose.runtime.MutableState
import java.time.YearMonth

class FilterResetAction(val state: MutableState<Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
                0 -> {
                    state.value = false
                }
                1 -> {
                    state.value = true
                }
                2 -> {
                    state.value = ""
                }
                3 -> {
                    state.value = false
                }
                4 -> {
                    state.value = false
                }
                5 -> {
                    state.value = false
                }
                6 -> {
                    // Kind 6 needs the state to hold a non-null Boolean, or the cast throws.
                    val current = state.value as Boolean
                    state.value = !current
                }
                7 -> {
                    // Stepping back from the first month of a year gives the last month of the
                    // year before, because YearMonth rolls the year over.
                    state.value = (state.value as YearMonth).minusMonths(1L)
                }
                8 -> {
                    state.value = (state.value as YearMonth).plusMonths(1L)
                }
                9 -> {
                    state.value = null
                }
                10 -> {
                    // Kinds 10 to 14 each toggle one category. If the state already holds that
                    // name, it is cleared to null; otherwise the name replaces whatever was
                    // selected, so for example "birds" becomes "amenities".
                    state.value = if ((state.value as String?) == "amenities") null else "amenities"
                }
                11 -> {
                    state.value = if ((state.value as String?) == "buildings") null else "buildings"
                }
                12 -> {
                    state.value = if ((state.value as String?) == "cafes") null else "cafes"
                }
                13 -> {
                    state.value = if ((state.value as String?) == "mammals") null else "mammals"
                }
                14 -> {
                    state.value = if ((state.value as String?) == "birds") null else "birds"
                }
                else -> {
                    state.value = null
                }
            }
}

/*
 * Applies a new value to one Compose state, with the rule picked by an id fixed at construction.
 * The object is a one-argument function, so it can be passed straight to a callback. Most ids cast
 * the value and store it. Id 2 merges image lists, id 4 removes a Uri, ids 14 and 19 keep a focus
 * flag, id 15 toggles a filter and id 18 keeps digits. Ids 5 to 8, 25 and any unlisted id store a
 * location only when isLocationRecent accepts its time.
 */
package app.profile

import android.location.Location
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import com.renmefen.app.ui.screens.map.models.ZooMapNavigationPolicy

import app.ui.events.FilterState

internal class StateUpdater(
    state: MutableState<*>,
    private val id: Int,
) : (Any?) -> Unit {
    /**
     * The state is recast so every branch can assign any type. If the id does not match the
     * state's real type, the wrong value is stored and only fails where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        // Each branch casts v to the type its id expects, so a value of another type throws before
        // the state changes.
        when (id) {
            0 -> {
                val str: String = v as String
                state.value = str
            }
            1 -> {
                val str: String = v as String
                state.value = str
            }
            2 -> {
                val list: List<Uri> = v as List<Uri>

                // An empty list leaves the state as it was.
                if (list.isNotEmpty()) {
                    val mutableState: MutableState<Any?> = state
                    // The current value must already be a List<Uri>, or this cast throws.
                    val current = mutableState.value as List<Uri>
                    // Appended images without duplicates, at most 10
                    val merged = (current + list).distinct().take(10)
                    mutableState.value = merged
                }
            }
            3 -> {
                val bool: Boolean = v as Boolean
                state.value = bool
            }
            4 -> {
                val uri: Uri = v as Uri
                // Every entry equal to uri is removed, and a copy is assigned even when nothing
                // matched.
                val updated = (state.value as List<Uri>).filter { it != uri }
                state.value = updated
            }
            5 -> {
                val loc: Location = v as Location
                // A stale fix is ignored, and the last accepted location remains.
                if (ZooMapNavigationPolicy.isLocationRecent(loc.getTime())) {
                    state.value = loc
                }
            }
            6 -> {
                val loc: Location? = v as Location?
                if (loc != null) {
                    val time = loc.getTime()
                    val result = ZooMapNavigationPolicy.isLocationRecent(time)
                    if (result) state.value = loc
                }
            }
            7 -> {
                val loc: Location = v as Location
                if (ZooMapNavigationPolicy.isLocationRecent(loc.getTime())) {
                    state.value = loc
                }
            }
            8 -> {
                val loc: Location? = v as Location?
                if (loc != null) {
                    val time8 = loc.getTime()
                    val result8 = ZooMapNavigationPolicy.isLocationRecent(time8)
                    if (result8) state.value = loc
                }
            }
            // Ids 9, 10, 12 and 13 store the location with no recency check.
            9 -> {
                val loc: Location = v as Location
                state.value = loc
            }
            10 -> {
                val loc: Location? = v as Location?
                if (loc != null) {
                    state.value = loc
                }
            }
            11 -> {
                val str: String = v as String
                state.value = str
            }
            12 -> {
                val loc: Location = v as Location
                state.value = loc
            }
            13 -> {
                val loc: Location? = v as Location?
                if (loc != null) {
                    state.value = loc
                }
            }
            14 -> {
                val focus: FocusState = v as FocusState
                // Only the isFocused flag is stored, so this state holds a Boolean.
                state.value = focus.isFocused
            }
            15 -> {
                // Choosing the current status again resets it
                val level: FilterState = v as FilterState
                // If the state already holds the chosen value, it becomes NOT_DECIDED. Any other
                // value is stored as given.
                val nextLevel = if (state.value == level) {
                    FilterState.NOT_DECIDED
                } else {
                    level
                }
                state.value = nextLevel
            }
            16 -> {
                val str: String = v as String
                state.value = str
            }
            17 -> {
                val str: String = v as String
                state.value = str
            }
            18 -> {
                val newValue: String = v as String
                // Digits only, at most 10 of them
                val digitsOnly = newValue.filter { it.isDigit() }
                val limited: String = digitsOnly.take(10)
                state.value = limited
            }
            19 -> {
                val focus: FocusState = v as FocusState
                state.value = focus.isFocused
            }
            20 -> {
                val str: String = v as String
                state.value = str
            }
            21 -> {
                val str: String = v as String
                state.value = str
            }
            22 -> {
                // Ids 22 to 24 accept null and store it.
                val str: String? = v as String?
                state.value = str
            }
            23 -> {
                val str: String? = v as String?
                state.value = str
            }
            24 -> {
                val str: String? = v as String?
                state.value = str
            }
            25 -> {
                val loc: Location = v as Location
                if (ZooMapNavigationPolicy.isLocationRecent(loc.getTime())) {
                    state.value = loc
                }
            }
            26 -> {
                val bool: Boolean = v as Boolean
                state.value = bool
            }
            else -> {
                // Any id outside 0 to 26 lands here and is handled as a nullable location with the
                // recency check.
                val loc: Location? = v as Location?
                if (loc != null) {
                    val time28 = loc.getTime()
                    val result28 = ZooMapNavigationPolicy.isLocationRecent(time28)
                    if (result28) state.value = loc
                }
            }
        }
    }
}

/*
 * Acts as a parameterless function whose result depends on fieldIndex. Indices 0 to 3 read a User,
 * which may be null, from the wrapped state. Each of them returns a new MutableState<String> with
 * the user's name, phone, email or city, or an empty string if the user or field is null. Every
 * other index writes a fixed true, false or null into the same state and returns Unit.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.renmefen.app.data.models.User

// Indices 0..3 create a text state from a user field; the others set the given state.
internal class UserFieldStateFactory2(
    state: MutableState<*>,
    private val fieldIndex: Int
) : () -> Any {
    /**
     * The wildcard state is cast once so that branches can both read a User and write Booleans or
     * null. The cast is unchecked, so a wrong content type fails only where a value is read as
     * User.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(): Any {

        when (fieldIndex) {
            0 -> {

                // Example: a null user and a user with a null name both give a state holding "".
                // Each call creates a fresh state.
                return mutableStateOf<String>((state.value as User?)?.name ?: "")
            }
            1 -> {

                return mutableStateOf<String>((state.value as User?)?.phone ?: "")
            }
            2 -> {

                return mutableStateOf<String>((state.value as User?)?.email ?: "")
            }
            3 -> {

                return mutableStateOf<String>((state.value as User?)?.city ?: "")
            }
            4 -> {

                // Among the setter branches, 12, 13, 14, 17 and 27 write true and 25 and 26 write
                // null. The others, and any index outside 0..28, write false.
                state.value = false
            }
            5 -> {

                state.value = false
            }
            6 -> {

                state.value = false
            }
            7 -> {

                state.value = false
            }
            8 -> {

                state.value = false
            }
            9 -> {

                state.value = false
            }
            10 -> {

                state.value = false
            }
            11 -> {

                state.value = false
            }
            12 -> {

                state.value = true
            }
            13 -> {

                state.value = true
            }
            14 -> {

                state.value = true
            }
            15 -> {

                state.value = false
            }
            16 -> {

                state.value = false
            }
            17 -> {

                state.value = true
            }
            18 -> {

                state.value = false
            }
            19 -> {

                state.value = false
            }
            20 -> {

                state.value = false
            }
            21 -> {

                state.value = false
            }
            22 -> {

                state.value = false
            }
            23 -> {

                state.value = false
            }
            24 -> {

                state.value = false
            }
            25 -> {

                state.value = null
            }
            26 -> {

                state.value = null
            }
            27 -> {

                state.value = true
            }
            28 -> {

                state.value = false
            }
            else -> {

                state.value = false
            }
        }
        // Setter branches reach this point, so their caller receives Unit rather than a state.
        return Unit
    }
}

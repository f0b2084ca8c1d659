/*
 * Returns fresh mutable state holding the user's name for kind 0 or email for other kinds, or an
 * empty string when either is null.
 */
package app.profile

import androidx.compose.runtime.mutableStateOf
import com.renmefen.app.data.models.User

class UserFieldStateFactory(
    val user: User?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf(user?.name ?: "")
            else -> mutableStateOf(user?.email ?: "")
        }
    }
}

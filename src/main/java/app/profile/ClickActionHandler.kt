/*
 * Runs one click action chosen by an integer index, casting the stored target and argument to the
 * types that branch expects. Nothing is checked at construction; every cast happens inside invoke.
 * Most branches pass the argument, or one of its properties, to a function target. Others first
 * clear a Boolean flag held in a MutableState, then reset a stored preference, open the system
 * settings page or reset login state.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.storage.SyncStatusStorage
import app.navigation.BottomNavItem
import app.navigation.ModelItem
import app.ui.login.AuthStep
import com.renmefen.app.data.models.Event
import com.renmefen.app.data.models.NewsItem
import com.renmefen.app.data.models.ThematicRoute
import com.renmefen.app.ui.screens.map.models.MapPoint
import java.time.LocalDate

// Runs one of several click actions, chosen by actionIndex, on the captured target and argument.
internal class ClickActionHandler(
    private val actionIndex: Int,
    private val target: Any?,
    private val argument: Any?
) : () -> Unit {

    /**
     * Fixes the index at 9, the login reset branch. The parameter order here is argument first,
     * then target, the reverse of the primary constructor.
     */
    constructor(argument: MutableState<*>, target: MutableState<*>) : this(9, target, argument)

    override fun invoke() {
        when (actionIndex) {
            0 -> {
                argument as MutableState<Boolean>
                target as () -> Unit

                // The flag is cleared before the callback runs, so the target already sees it as
                // false.
                argument.value = false
                target.invoke()
            }
            1 -> {
                target as (String) -> Unit
                argument as String

                target.invoke(argument)
            }
            2 -> {
                argument as MutableState<Boolean>
                target as SyncStatusStorage

                argument.value = false

                // The edit is committed only by the apply call below; without it the 0 written to
                // the offline audio guides key would never be stored.
                val editor = target.prefs.edit()
                editor.putInt("offline_audio_guides_preference", 0)
                editor.apply()
            }
            3 -> {
                argument as BottomNavItem
                target as (ModelItem) -> Unit

                val item = argument.screen
                target.invoke(item)
            }
            4 -> {
                argument as MutableState<Boolean>
                target as android.content.Context

                argument.value = false

                // The package URI built from this app's package name picks which app's details
                // page the settings intent opens.
                val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

                val uri = android.net.Uri.fromParts("package", target.packageName, null)

                intent.data = uri
                target.startActivity(intent)
            }
            5 -> {
                argument as java.time.LocalDate
                target as (LocalDate) -> Unit

                target.invoke(argument)
            }
            6 -> {
                target as (Event) -> Unit
                argument as Event

                target.invoke(argument)
            }
            7 -> {
                target as (NewsItem) -> Unit
                argument as NewsItem

                target.invoke(argument)
            }
            8 -> {
                target as (ThematicRoute) -> Unit
                argument as ThematicRoute

                target.invoke(argument)
            }
            9 -> {
                argument as MutableState<AuthStep?>
                target as MutableState<AuthStep?>

                // If both constructor arguments are the same state, the later write wins, so that
                // state ends as PHONE_INPUT, not null.
                argument.value = null
                target.value = AuthStep.PHONE_INPUT
            }
            10 -> {

                argument as MapPoint
                target as (String) -> Unit

                // Only the point's name is passed on, so the callback receives a String, not the
                // MapPoint.
                val name = argument.name
                target.invoke(name)
            }
            else -> {

                // Any index outside 0..10, negatives included, lands here and needs an Int
                // callback and an Int argument.
                target as (Int) -> Unit
                argument as Int

                target.invoke(argument)
            }
        }
    }
}

package app.splash.effects

/**
 * Result callback of the location permission request that the login screen launches before
 * opening home (NavGraphContent, ProfileAction2 kind 2): whatever the answer, [callback] goes on.
 */
class ChangedCallback(private val kind: Int, private val callback: () -> Any?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        callback()
    }
}

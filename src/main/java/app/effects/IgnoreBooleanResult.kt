/*
 * A Boolean callback that discards its argument and returns Unit.
 */
package app.effects

internal object IgnoreBooleanResult : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}

package app.coroutines.sync

/**
 * Cancellation callback that releases [mutex]; for any [kind] other than 0 it clears the
 * mutex state first.
 */
class CancellationHandler(private val mutex: TokenMutex, private val waiter: MutexWaiter, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        when (this.kind) {
            0 -> {
                this.mutex.releaseSlot(null)
            }
            else -> {
                // Any non-zero kind resets STATE to null before releasing; kind 0 releases without
                // touching it.
                TokenMutex.STATE.set(this.mutex, null)
                this.mutex.releaseSlot(null)
            }
        }
    }
}

/*
 * A failed CacheState carrying its message, printed as Error(message=...).
 */
package app.sync

data class ErrorResult(val message: String) : CacheState() {
    override fun toString(): String = "Error(message=$message)"
}

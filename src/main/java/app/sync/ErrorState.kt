/*
 * Update-check error result carrying a message, printed as Error.
 */
package app.sync

data class ErrorState(val message: String) : UpdateCheckResult() {
    override fun toString(): String = "Error(message=$message)"
}

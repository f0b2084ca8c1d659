/*
 * Failed news result carrying a message, printed as Error.
 */
package app.sync

data class NewsFailure(val message: String) : NewsResult() {
    override fun toString(): String = "Error(message=$message)"
}

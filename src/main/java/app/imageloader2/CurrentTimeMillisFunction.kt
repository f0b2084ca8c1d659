/*
 * Wraps System.currentTimeMillis as a reusable () -> Long function object.
 */
package app.imageloader2

object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}

// Stand-in for the map SDK's Future, ReadyFuture, FutureImpl and FutureListener (SDK classes not in the tree;
// the tree's ErrorFuture implements Future, and its a_2, b_2 and d_2 runnables call the static members below).
package ru.alneria.sdk

import java.util.concurrent.Executor

/** Result of an asynchronous operation. Closing it cancels the callbacks that have not run yet. */
interface Future<T> : AutoCloseable {
    fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit)

    fun onComplete(resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) =
        onComplete(defaultExecutor, resultCallback, errorCallback)

    /** Only the result is wanted; an error is dropped. */
    fun onResult(resultCallback: (T) -> Unit) = onComplete(resultCallback) {}
}

/** A future that already holds its value. */
class ReadyFuture<T>(private val value: T) : Future<T> {
    @Volatile
    private var closed = false

    override fun close() {
        closed = true
    }

    override fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
        if (!closed) executor.execute(d_2(this, resultCallback, 4))
    }

    companion object {
        @JvmStatic
        fun a(future: ReadyFuture<*>, callback: (Any?) -> Unit) {
            if (!future.closed) callback(future.value)
        }
    }
}

/** The callbacks of one onComplete call, waiting for a [FutureImpl] to complete. */
class FutureListener(
    val executor: Executor,
    val resultCallback: (Any?) -> Unit,
    val errorCallback: (Exception) -> Unit,
)

/** A future that the engine completes later with [complete] or [fail]. */
class FutureImpl<T> : Future<T> {
    private val listeners = mutableListOf<FutureListener>()
    private var done = false
    private var value: Any? = null
    private var error: Exception? = null

    @Volatile
    private var closed = false

    override fun close() {
        closed = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
        val result = resultCallback as (Any?) -> Unit
        synchronized(this) {
            if (!done) {
                listeners.add(FutureListener(executor, result, errorCallback))
                return
            }
        }
        if (error == null) {
            executor.execute(b_2(this, result, 0))
        } else {
            executor.execute(b_2(this, errorCallback as (Any?) -> Unit, 1))
        }
    }

    fun complete(result: T) = finish(result, null)

    fun fail(exception: Exception) = finish(null, exception)

    private fun finish(result: Any?, exception: Exception?) {
        val waiting = synchronized(this) {
            check(!done) { "the future is already complete" }
            done = true
            value = result
            error = exception
            listeners.toList().also { listeners.clear() }
        }
        for (listener in waiting) {
            listener.executor.execute(a_2(this, listener, if (exception == null) 0 else 1))
        }
    }

    companion object {
        @JvmStatic
        fun b(future: FutureImpl<*>, listener: FutureListener) {
            if (!future.closed) listener.resultCallback(future.value)
        }

        @JvmStatic
        fun k(future: FutureImpl<*>, listener: FutureListener) {
            if (!future.closed) listener.errorCallback(future.error!!)
        }

        @JvmStatic
        fun d(future: FutureImpl<*>, callback: (Any?) -> Unit) {
            if (!future.closed) callback(future.value)
        }

        @JvmStatic
        fun a(future: FutureImpl<*>, callback: (Any?) -> Unit) {
            if (!future.closed) callback(future.error)
        }
    }
}

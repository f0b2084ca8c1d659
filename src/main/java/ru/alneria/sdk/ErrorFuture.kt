package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Результат асинхронной операции, завершившейся ошибкой.
 */
class ErrorFuture<T>(private val error: Exception) : Future<T> {
    /**
     * Once closed, no later or pending onComplete delivers the error.
     */
    private var canceled = AtomicBoolean(false)
    private constructor(error: String): this(NativeException(error))

    override fun close() {
        canceled.set(true)
    }

    /**
     * resultCallback is never called; errorCallback runs on the executor unless the future is
     * closed first.
     */
    override fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
        if (canceled.get()) {
            return
        }
        executor.execute {
            // The future may have been closed before the executor ran the task.
            if (canceled.get()) {
                return@execute
            }
            errorCallback(error)
        }
    }

    internal companion object {
        /** The error delivery of onComplete, as the tree's d_2 runnable calls it. */
        @JvmStatic
        fun a(future: ErrorFuture<*>, errorCallback: (Exception) -> Unit) {
            if (!future.canceled.get()) errorCallback(future.error)
        }
    }
}

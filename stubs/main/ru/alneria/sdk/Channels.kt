// Stand-in for the map SDK's Channel, StatefulChannel, MutableStatefulChannel and their connections (SDK
// classes not in the tree; ConnectionImpl, MutableConnection and MutableStatefulConnection are the classes the
// tree's d_2 runnable delivers values through).
package ru.alneria.sdk

import java.util.concurrent.Executor

/** A stream of values; [connect] returns the connection, closing it stops the callbacks. */
interface Channel<T> {
    fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable

    fun connect(callback: (T) -> Unit): AutoCloseable = connect(defaultExecutor, callback)
}

/** A channel with a current value, which a new connection receives first. */
interface StatefulChannel<T> : Channel<T> {
    val value: T
}

/** Connection of a callback to a channel: values reach the callback on its executor until it is closed. */
open class ConnectionImpl<T>(val executor: Executor, val callback: (T) -> Unit) : AutoCloseable {
    @Volatile
    var closed = false
        private set

    override fun close() {
        closed = true
    }

    companion object {
        /** Delivers [value] unless the connection was closed before the executor ran. */
        @JvmStatic
        fun a(connection: ConnectionImpl<*>, value: Any?) {
            @Suppress("UNCHECKED_CAST")
            (connection as ConnectionImpl<Any?>).let { if (!it.closed) it.callback(value) }
        }
    }
}

class MutableConnection<T>(executor: Executor, callback: (T) -> Unit) : ConnectionImpl<T>(executor, callback) {
    companion object {
        @JvmStatic
        fun a(connection: MutableConnection<*>, value: Any?) = ConnectionImpl.a(connection, value)
    }
}

class MutableStatefulConnection<T>(executor: Executor, callback: (T) -> Unit) : ConnectionImpl<T>(executor, callback) {
    companion object {
        @JvmStatic
        fun a(connection: MutableStatefulConnection<*>, value: Any?) = ConnectionImpl.a(connection, value)
    }
}

/** A channel that passes on each value [send] gets to the connections open at that moment. */
class MutableChannel<T> : Channel<T> {
    private val connections = java.util.concurrent.CopyOnWriteArrayList<MutableConnection<T>>()

    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableConnection(executor, callback)
        connections.add(connection)
        return AutoCloseable {
            connection.close()
            connections.remove(connection)
        }
    }

    fun send(value: T) {
        for (connection in connections) {
            connection.executor.execute(d_2(connection, value, 0))
        }
    }
}

/** A stateful channel whose value is set from the Kotlin side. */
class MutableStatefulChannel<T>(initialValue: T) : StatefulChannel<T> {
    private val connections = java.util.concurrent.CopyOnWriteArrayList<MutableStatefulConnection<T>>()

    @Volatile
    override var value: T = initialValue
        set(newValue) {
            field = newValue
            for (connection in connections) {
                connection.executor.execute(d_2(connection, newValue, 1))
            }
        }

    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableStatefulConnection(executor, callback)
        connections.add(connection)
        executor.execute(d_2(connection, value, 1))
        return AutoCloseable {
            connection.close()
            connections.remove(connection)
        }
    }
}

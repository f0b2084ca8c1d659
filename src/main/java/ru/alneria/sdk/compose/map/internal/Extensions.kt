package ru.alneria.sdk.compose.map.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import ru.alneria.sdk.StatefulChannel

@Composable
internal fun <T> StatefulChannel<T>.collectAsState(key: Any): State<T> {
    // starts with the channel's current value, later values arrive through the connection below
    val unsafeState = remember { mutableStateOf(this.value) }

    // A change of key closes the old connection and opens a new one; the state object itself is
    // kept.
    DisposableEffect(key) {
        val connection = connect {
            // Writing in a mutable snapshot and applying it publishes the value atomically, even
            // outside composition.
            val snapshot = Snapshot.takeMutableSnapshot()
            try {
                snapshot.enter {
                    // write the new value inside a mutable snapshot and apply it
                    unsafeState.value = it
                }
                // check() throws if apply failed.
                snapshot.apply().check()
            } finally {
                // Runs even when enter or apply throws, so the snapshot is always released.
                snapshot.dispose()
            }
        }
        onDispose { connection.close() }
    }
    return unsafeState
}

/*
 * Serves as one shared callback type: the kind fixed at construction picks a branch, and that
 * branch casts the two captured values and the input to the types it needs, so a mismatched kind
 * fails with ClassCastException at its first cast. Many kinds map an index to a value by reading
 * the captured list and passing that element to a captured mapper. The rest update captured state,
 * move lifecycle observers, adjust options for a destination, swap an image state's painter or
 * hand values to other calls.
 */
package app.profile

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.animals.AnimalMapLambda

/**
 * Single-argument callback whose behaviour is picked by [kind];
 * [target] and [argument] are its captured values.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The input must be an Int position in the captured list; input 2 reads the third
                // element and returns whatever the mapper makes of it, and an index past the end
                // throws IndexOutOfBoundsException.
                val index = input as Int
                return (target as ItemKeyLambda).invoke(
                    (argument as List<*>)[index]
                )
            }
            1 -> {
                val permissionState = target as B2.a_2
                permissionState.d = argument as d.i
                return B2.b_2(permissionState, 0)
            }
            2 -> {
                val granted = input as Boolean
                val permissionState = target as B2.a_2
                // The status is re-read through a() and stored in c.value before the captured
                // callback receives the granted flag, so the stored value is already current when
                // the callback runs.
                val status = permissionState.a()
                permissionState.c.value = status
                (argument as (Any?) -> Any?).invoke(granted)
                return Unit
            }
            3 -> {
                val lifecycle = target as Lifecycle
                val observer = argument as androidx.lifecycle.u_2
                lifecycle.addObserver(observer)
                return B2.g_2(0, lifecycle, observer)
            }
            4 -> {
                val index = input as Int
                return (target as ItemKeyLambda).invoke(
                    (argument as ArrayList<*>)[index]
                )
            }
            5 -> {
                val index = input as Int
                return (target as ItemKeyLambda).invoke(
                    (argument as List<*>)[index]
                )
            }
            6 -> {
                val optionsBuilder = input as W1.J_2
                val options = optionsBuilder.a
                options.e = 0
                options.f = 0
                val destination = target as W1.A_2
                // Only a W1.C_2 destination can get the pop-up settings; any other destination
                // keeps just the two resets above.
                if (destination is W1.C_2) {
                    val controller = argument as W1.F_2
                    // Pop up to the start destination only when the target graph is not the current one.
                    var inCurrentGraph = false
                    for (node in W1.g_2.c(destination)) {
                        val entry = controller.g.h() as W1.k_2?
                        if (node == entry?.b?.b) {
                            inCurrentGraph = true
                            break
                        }
                    }
                    // Reached when no node from W1.g_2.c(destination) equals the current entry's
                    // b.b, which includes the case where that sequence is empty.
                    if (!inCurrentGraph) {
                        optionsBuilder.d = W1.g_2.a(controller.f()).f
                        optionsBuilder.f = false
                        val popUpTo = W1.Q_2()
                        popUpTo.b = true
                        optionsBuilder.f = popUpTo.a
                        optionsBuilder.g = popUpTo.b
                    }
                }
                return Unit
            }
            7 -> {
                val controller = target as W1.F_2
                val owner = argument as LifecycleOwner
                if (owner != controller.o) {
                    val previousOwner = controller.o
                    val observer = controller.s
                    // The observer in s is detached from the old owner before being stored and
                    // attached to the new one, so this path never leaves it on two owners; a null
                    // previous owner skips the removal, and passing the same owner again changes
                    // nothing.
                    previousOwner?.lifecycle?.removeObserver(observer)
                    controller.o = owner
                    owner.lifecycle.addObserver(observer)
                }
                return X1.w_2()
            }
            8 -> {
                return B2.g_2(
                    4,
                    target as State<*>,
                    argument as X1.i
                )
            }
            9 -> {
                val state = input as k2.l_2
                // Only a k2.i state is rebuilt, keeping its details: a u2.k_2 in details.c selects
                // the target painter, anything else the argument painter; a null chosen painter,
                // or any other state type, returns the input unchanged.
                return when (state) {
                    is k2.j_2 -> state
                    is k2.i -> {
                        val details = state.b
                        if (details.c is u2.k_2) {
                            (target as Painter?)?.let { painter ->
                                k2.i(painter, details)
                            } ?: state
                        } else {
                            (argument as Painter?)?.let { painter ->
                                k2.i(painter, details)
                            } ?: state
                        }
                    }
                    else -> state
                }
            }
            10 -> {
                val index = input as Int
                return (target as ItemKeyLambda).invoke(
                    (argument as List<*>)[index]
                )
            }
            11 -> {
                val index = input as Int
                return (target as ItemKeyLambda).invoke(
                    (argument as List<*>)[index]
                )
            }
            12 -> {
                val index = input as Int
                return (target as ItemKeyLambda).invoke(
                    (argument as List<*>)[index]
                )
            }
            13 -> {
                val index = input as Int
                return (target as AnimalMapLambda).invoke(
                    (argument as List<*>)[index]
                )
            }
            14 -> {
                (target as o5.d_2).a.removeCallbacks(argument as C.e_2)
                return Unit
            }
            15 -> {
                // Unlike kind 13, any Number is accepted and truncated to Int, so 2.9 reads
                // element 2.
                val index = (input as Number).toInt()
                return (target as AnimalMapLambda).invoke(
                    (argument as List<*>)[index]
                )
            }
            else -> {
                (target as v5.e_2).e(argument)
                // Every kind outside 0 to 15, negatives included, ends here after handing the
                // captured argument to the target's e.
                return Unit
            }
        }
    }
}

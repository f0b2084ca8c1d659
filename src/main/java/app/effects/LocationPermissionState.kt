/*
 * Tracks whether the app holds fine location permission and, when it does not, whether the
 * activity should show a rationale. LocationPermissionState computes a PermissionState and keeps
 * it in Compose state, so readers of status recompose when it is replaced.
 * rememberLocationPermissionState creates one state per context and recomputes it on resume and
 * after each request result. It also installs the request launcher for as long as the composition
 * keeps it, and launchPermissionRequest works only while that launcher is installed.
 */
package app.effects

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import java.lang.reflect.InvocationTargetException

/**
 * Holds the current state of the ACCESS_FINE_LOCATION permission and the launcher that requests it.
 */
class LocationPermissionState(
    val context: Context,
    val activity: Activity
) {
    /**
     * Computed once at construction; after that it changes only when a caller assigns a fresh
     * computePermissionState result.
     */
    @JvmField
    val permissionState = mutableStateOf(computePermissionState())
    /**
     * Set and cleared by rememberLocationPermissionState; while it is null,
     * launchPermissionRequest throws IllegalStateException from checkNotNull.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Returns PermissionGranted when the permission check passes. Otherwise it returns
     * PermissionDenied with a flag saying whether a rationale should be shown, read in a way that
     * depends on the SDK level.
     */
    fun computePermissionState(): PermissionState {
        return when {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ->
                PermissionGranted
            else -> {
                val canAsk = if (
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    false
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    // From S_V2 on, the activity's own answer is used directly.
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                    // On this release the activity's answer is unreliable, so ask the package manager
                    try {
                        val packageManager = activity.application.packageManager
                        // Calls the package manager's method by reflection. A missing method, a
                        // call that throws or denied access each fall back to the activity's
                        // answer.
                        PackageManager::class.java
                            .getMethod("shouldShowRequestPermissionRationale", String::class.java)
                            .invoke(packageManager, Manifest.permission.ACCESS_FINE_LOCATION) as Boolean
                    } catch (e: NoSuchMethodException) {
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    } catch (e: InvocationTargetException) {
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    } catch (e: IllegalAccessException) {
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                } else {
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                }
                PermissionDenied(canAsk)
            }
        }
    }

    val status: PermissionState get() = permissionState.value

    /**
     * Requests the permission through the installed launcher, whose result callback refreshes
     * permissionState.
     */
    fun launchPermissionRequest() = checkNotNull(permissionLauncher) {
        "ActivityResultLauncher cannot be null"
    }.launch(Manifest.permission.ACCESS_FINE_LOCATION)
}

/** The permission's status: PermissionGranted or PermissionDenied(shouldShowRationale). */
interface PermissionState

object PermissionGranted : PermissionState {
    override fun toString() = "Granted"
}

val PermissionState.isGranted: Boolean get() = this == PermissionGranted

/**
 * The fine-location permission state of the screen: read again when the screen resumes (the user
 * may have changed it in the settings) and after each request, whose launcher lives as long as the
 * screen.
 */
@Composable
fun rememberLocationPermissionState(): LocationPermissionState {
    val context = LocalContext.current
    // Keyed on the context, so a new context creates a new state and checks the permission again.
    val state = remember(context) { LocationPermissionState(context, context.findActivity()) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(state, lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && state.status != PermissionGranted) {
                state.permissionState.value = state.computePermissionState()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    // The granted flag from the result is ignored; recomputing the state also refreshes the
    // rationale flag after a denial.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        state.permissionState.value = state.computePermissionState()
    }
    // Keyed on the launcher, so a new launcher replaces the old one. Disposal clears it, so later
    // requests fail at once.
    DisposableEffect(state, launcher) {
        state.permissionLauncher = launcher
        onDispose { state.permissionLauncher = null }
    }
    return state
}

/**
 * Unwraps ContextWrapper layers through baseContext until it finds an Activity. For example, a
 * theme wrapper around an Activity yields that Activity on the second check. A chain that ends in
 * a non-wrapper context throws.
 */
private fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

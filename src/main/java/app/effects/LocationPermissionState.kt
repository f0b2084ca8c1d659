package app.effects

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import java.lang.reflect.InvocationTargetException

/**
 * Holds the current state of the ACCESS_FINE_LOCATION permission and the launcher that requests it.
 */
internal class LocationPermissionState(
    val context: Context,
    val activity: Activity
) {
    /**
     * Computed once at construction and held as Compose state, so readers recompose when it is
     * later reassigned.
     */
    val permissionState = mutableStateOf(computePermissionState())
    var permissionLauncher: ActivityResultLauncher<String>? = null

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
                    // The flag carried in PermissionDenied comes from the rationale answer for
                    // fine location.
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                    // On this release the activity's answer is unreliable, so ask the package manager
                    try {
                        val packageManager = activity.application.packageManager
                        // Looked up by reflection. If the method is missing, inaccessible or
                        // throws, each catch below falls back to the activity's answer.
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

    fun getPermissionState(): PermissionState = permissionState.value

    /**
     * Throws IllegalStateException if no launcher has been assigned yet, so set permissionLauncher
     * before calling this.
     */
    fun launchPermissionRequest() = checkNotNull(permissionLauncher) {
        "ActivityResultLauncher cannot be null"
    }.launch(Manifest.permission.ACCESS_FINE_LOCATION)
}

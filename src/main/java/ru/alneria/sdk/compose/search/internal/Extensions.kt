/*
 * Provides a Compose modifier that forwards taps to a click action and, on long press, copies
 * lazily supplied text to the clipboard, confirming with a toast only on older Android versions.
 */
package ru.alneria.sdk.compose.search.internal

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.compose.foundation.Indication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun Modifier.copyOnLongClick(
    onClick: () -> Unit,
    toastTextRes: Int,
    source: MutableInteractionSource? = null,
    indication: Indication? = null,
    copyContent: () -> String?,
): Modifier {
    // Context and clipboard are read here during composition, because composition locals cannot be
    // read inside the long-click lambda.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // copyContent runs only on long press; a null result leaves the clipboard untouched and shows
    // no toast.
    return combinedClickable(
        interactionSource = source,
        indication = indication,
        onLongClick = {
            val content = copyContent()
            if (content != null) {
                val clip = ClipData.newPlainText("", content)
                clipboard.setClip(ClipEntry(clip))
                showToastIfNeed(context, toastTextRes)
            }
        },
        onClick = onClick,
    )
}

private fun showToastIfNeed(context: Context, @StringRes toastRes: Int) {
    // Android 13 (API 33) and later show their own clipboard confirmation, so the toast is limited
    // to API 32 and below.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        Toast.makeText(context, toastRes, Toast.LENGTH_SHORT).show()
    }
}

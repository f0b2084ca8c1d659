/*
 * Starts the platform speech-recognition activity and returns its first recognized phrase:
 * construction registers the result handler, and recognize stores the callbacks and launches the
 * intent.
 */
package ru.alneria.sdk.directory

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

public class DefaultSpeechRecognizer(
    activity: ComponentActivity,
    private val prompt: String? = "Speak Now"
) : SpeechRecognizer {

    /**
     * Registered at construction, as AndroidX requires before the activity starts; a result other
     * than OK, such as cancellation, reaches neither callback.
     */
    private val speechRecognitionLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Missing data or an empty result list yields an empty string.
            val spokenText = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() ?: ""
            currentCallback?.invoke(spokenText)
        }
    }

    /**
     * Only the callbacks from the latest recognize call are kept.
     */
    private var currentCallback: ((String) -> Unit)? = null
    private var errorCallback: ((Exception) -> Unit)? = null

    override fun recognize(onResult: (String) -> Unit, onError: (Exception) -> Unit) {
        currentCallback = onResult
        errorCallback = onError

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
        }

        try {
            // Launch failures go to onError instead of propagating.
            speechRecognitionLauncher.launch(intent)
        } catch (e: Exception) {
            errorCallback?.invoke(e)
        }
    }
}

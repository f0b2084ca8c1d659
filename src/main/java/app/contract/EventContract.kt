/*
 * Declares an untyped launch contract: subclasses build the Intent for an input and turn a result
 * code and returned Intent back into a value.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class EventContract {
    abstract fun createIntent(context: Context, input: Any?): Intent

    /** По умолчанию синхронного результата нет. */
    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<*>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}

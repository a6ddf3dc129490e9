/*
 * Subclasses turn an input into a launch Intent and parse a result code and Intent into an output.
 */
package app.contract

import android.content.Context
import android.content.Intent
import app.result.SyncResult

abstract class ResultContract<in Input, out Output> {

    open fun getSynchronousResult(context: Context, input: Input): SyncResult<Output>? = null

    abstract fun createIntent(context: Context, input: Input): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): Output
}

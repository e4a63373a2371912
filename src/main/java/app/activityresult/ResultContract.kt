/*
 * Abstract contract: createIntent builds the launch Intent from the input, parseResult maps the
 * result code and Intent to output, and getSynchronousResult returns null unless overridden.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    @Suppress("UNUSED_PARAMETER")
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): ContractResult<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class ContractResult<T>(val value: T)
}

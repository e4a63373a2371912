/*
 * Pass-through contract: the input Intent is launched exactly as given, and the returned result
 * code and Intent are wrapped unchanged into an ActivityResult.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class ResultIntentContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}

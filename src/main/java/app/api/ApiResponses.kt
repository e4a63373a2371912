package app.api

import com.ai.lib.network.server.api.APIResponse

/**
 * True when the server answered Result == 1, the same rule as parseResult.
 */
fun APIResponse<*>?.isSuccessful(): Boolean = this?.result == 1

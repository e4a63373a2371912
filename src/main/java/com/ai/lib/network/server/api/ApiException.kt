/*
 * Gives failed requests one exception type with a numeric code. The message is also passed to
 * Exception, so both message accessors return it.
 */
package com.ai.lib.network.server.api

/**
 * A failed request as the request helpers report it: the code and message that reach error.
 */
class ApiException(val code: Int, override val message: String) : Exception(message)

/**
 * The failures that are not answers from the server: HTTP errors and everything else.
 */
enum class ApiExceptionEnum(val code: Int, val message: String) {
    API_HTTP_EXCEPTION(-3, "Network error, please try again later"),
    API_EXCEPTION_DEFAULT(-4, "Something went wrong, please try again later")
}

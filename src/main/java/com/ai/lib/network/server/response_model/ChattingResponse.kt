package com.ai.lib.network.server.response_model

import java.io.Serializable

/**
 * The field defaults to null, so ChattingResponse() needs no arguments.
 */
data class ChattingResponse(
    val contentRes: String? = null,
) : Serializable

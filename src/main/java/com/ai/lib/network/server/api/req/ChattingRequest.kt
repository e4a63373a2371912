/*
 * Carries one chat message with its session, theme and user codes; any of these fields may be
 * null.
 */
package com.ai.lib.network.server.api.req

import java.io.Serializable

data class ChattingRequest
    (val contentReq: String?, val sessionCode: String?, val themeCode: String?, val userId: String?) :
    Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}

/*
 * Order-creation response holding one payload string, "" by default.
 */
package com.ai.lib.network.server.response_model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

class SubCreateOrder : Serializable {
    /**
     * JsonName is an import alias for Gson's SerializedName.
     */
    @JsonName("aiartDeveloperPayload")
    var aiartDeveloperPayload = ""
}

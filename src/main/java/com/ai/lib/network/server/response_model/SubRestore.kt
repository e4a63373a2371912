/*
 * Gson-mapped, Serializable result of a subscription restore: the product id strings that
 * succeeded and, for each failure, its product id with an integer error code. Either list is null
 * when the JSON omits it.
 */
package com.ai.lib.network.server.response_model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class SubRestore : Serializable {
    class AiartFailInfo : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        @SerializedName("aiartProductId")
        var aiartProductId: String = ""

        @SerializedName("aiartErrorCode")
        var aiartErrorCode: Int = 0
    }

    companion object {
        private const val serialVersionUID = 1L
    }

    @SerializedName("aiartSuccess")
    var aiartSuccess: List<String>? = null


    @SerializedName("aiartFail")
    var aiartFail: List<AiartFailInfo>? = null
}

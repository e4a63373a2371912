package com.ai.lib.network.server.response_model

import java.io.Serializable

import z6.b_2

/**
 * Both lists default to null, so readers must handle null as well as empty lists.
 */
class SubRestore : Serializable {
    class AiartFailInfo : Serializable {
        private val serialVersionUID = 1L

        @b_2("aiartProductId")
        var aiartProductId: String = ""

        @b_2("aiartErrorCode")
        var aiartErrorCode: Int = 0
    }

    private val serialVersionUID = 1L

    @b_2("aiartSuccess")
    var aiartSuccess: List<String>? = null


    @b_2("aiartFail")
    var aiartFail: List<AiartFailInfo>? = null
}

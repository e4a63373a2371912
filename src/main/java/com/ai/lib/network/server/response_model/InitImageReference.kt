package com.ai.lib.network.server.response_model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Used as RecommandDetail.initImage. imgUrl starts empty and weight starts at 0.
 */
class InitImageReference : Serializable {
    @JsonName("imgUrl")
    var imgUrl: String = ""

    @JsonName("weight")
    var weight = 0
}

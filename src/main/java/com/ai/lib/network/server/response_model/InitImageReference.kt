/*
 * Image reference with a URL and weight, defaulting to "" and 0.
 */
package com.ai.lib.network.server.response_model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class InitImageReference : Serializable {
    @SerializedName("imgUrl")
    var imgUrl: String = ""

    @SerializedName("weight")
    var weight = 0
}

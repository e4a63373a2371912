/*
 * Generation detail parsed by Gson. The steps key maps to step, and the optional initImage and
 * prompts stay null when absent.
 */
package com.ai.lib.network.server.response_model

import com.ai.lib.model.PromptText
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class RecommandDetail : Serializable {
    @SerializedName("busType")
    var busType =0

    @SerializedName("styleCode")
    var styleCode = ""


    @SerializedName("aspectRatio")
    var aspectRatio = 0

    @SerializedName("initImage")
    var initImage: InitImageReference? = null

    @SerializedName("imgUrl")
    var imgUrl: String = ""


    @SerializedName ("seed")
    var seed = 0

    @SerializedName ("steps")
    var step = 0


    @SerializedName("prompts")

    var prompts: ArrayList<PromptText>? = null
}

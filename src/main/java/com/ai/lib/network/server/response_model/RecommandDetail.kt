package com.ai.lib.network.server.response_model

import com.ai.lib.model.PromptText
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

class RecommandDetail : Serializable {
    @JsonName("busType")
    var busType =0

    @JsonName("styleCode")
    var styleCode = ""


    @JsonName("aspectRatio")
    var aspectRatio = 0

    @JsonName("initImage")
    var initImage: InitImageReference? = null

    @JsonName("imgUrl")
    var imgUrl: String = ""


    @JsonName ("seed")
    var seed = 0

    @JsonName ("steps")
    /**
     * The JSON key is steps, while the property is step.
     */
    var step = 0


    /**
     * Starts as null rather than an empty list.
     */
    @JsonName("prompts")

    var prompts: ArrayList<PromptText>? = null
}

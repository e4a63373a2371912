package com.ai.lib.network.server.response_model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DeviceActivate : Serializable {
    /**
     * The JSON key is userId, while the property is spelled uesrId.
     */
    @SerializedName("userId")
    var uesrId = ""
}

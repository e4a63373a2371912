package com.ai.lib.network.server.response_model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

class DeviceActivate : Serializable {
    /**
     * The JSON key is userId, while the property is spelled uesrId.
     */
    @JsonName("userId")
    var uesrId = ""
}

package com.ai.lib.network.server.response_model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field defaults to null, so RoleInfo() is valid.
 */
data class RoleInfo(
    @JsonName("name")
    val name: String?=null,
    @JsonName("iconUrl")
    val iconUrl: String?=null,

    @JsonName("imageUrl")
    val imageUrl: String?=null,

    @JsonName("photoUrl")
    val photoUrl: String?=null,
    ) {


}

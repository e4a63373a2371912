/*
 * Role display data with name and three image URLs, all defaulting to null.
 */
package com.ai.lib.network.server.response_model

import com.google.gson.annotations.SerializedName

data class RoleInfo(
    @SerializedName("name")
    val name: String?=null,
    @SerializedName("iconUrl")
    val iconUrl: String?=null,

    @SerializedName("imageUrl")
    val imageUrl: String?=null,

    @SerializedName("photoUrl")
    val photoUrl: String?=null,
    ) {


}

/*
 * Gson model for one music element. Every field is nullable, so a key missing from the JSON yields
 * null instead of failing, and musicStyle alone defaults to null when it is left out of the
 * constructor.
 */
package com.ai.lib.network.server.response_model

import com.google.gson.annotations.SerializedName

data class MusicItem(
    @SerializedName("content")
    val content: String?,
    @SerializedName("nodeId")
    val nodeId: Int?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("fileUrl")
    val fileUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: Int?,

    @SerializedName("musicStyle")
    val musicStyle: ArrayList<String>? = null,
    ) {

}

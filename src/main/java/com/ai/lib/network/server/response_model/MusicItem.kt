package com.ai.lib.network.server.response_model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable, but only musicStyle has a default, so the rest must be passed when
 * built directly.
 */
data class MusicItem(
    @JsonName("content")
    val content: String?,
    @JsonName("nodeId")
    val nodeId: Int?,
    @JsonName("type")
    val type: Int?,
    @JsonName("duration")
    val duration: Int?,
    @JsonName("fileUrl")
    val fileUrl: String?,
    @JsonName("name")
    val name: String?,
    @JsonName("id")
    val id: Int?,

    @JsonName("musicStyle")
    val musicStyle: ArrayList<String>? = null,
    ) {

}

package com.ai.lib.network.server.response_model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * items starts as null rather than an empty list, so callers must handle both.
 */
data class MusicInfo(
    @JsonName("elements")
    var items: ArrayList<MusicItem>? = null
) {

}

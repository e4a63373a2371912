/*
 * Wraps the "elements" array as a nullable list of MusicItem.
 */
package com.ai.lib.network.server.response_model

import com.google.gson.annotations.SerializedName

data class MusicInfo(
    @SerializedName("elements")
    var items: ArrayList<MusicItem>? = null
) {

}

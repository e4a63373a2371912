package com.ai.lib.network.server.response_model

import json.JsonName

/**
 * items starts as null rather than an empty list, so callers must handle both.
 */
data class MusicInfo(
    @JsonName("elements")
    var items: ArrayList<MusicItem>? = null
) {

}

/*
 * Holds a popup flag together with a HomeRecommendThemeCategory payload.
 */
package com.ai.lib.network.server.response_model

data class HomePopupBean(
    val popup :Boolean,
    val dto :HomeRecommendThemeCategory
)

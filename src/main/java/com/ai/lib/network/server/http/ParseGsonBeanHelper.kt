/*
 * One Gson instance, built by GsonProvider on first read and then reused.
 */
package com.ai.lib.network.server.http

import com.google.gson.Gson

/**
 * The Gson that request bodies are written with and responses parsed with.
 */
object ParseGsonBeanHelper {
    val gson: Gson by lazy(GsonProvider)
}

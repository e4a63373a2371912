/*
 * Supplies a fresh default-configured Gson instance on every invocation.
 */
package com.ai.lib.network.server.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonProvider : () -> Gson {
    override operator fun invoke(): Gson = GsonBuilder().create()
}

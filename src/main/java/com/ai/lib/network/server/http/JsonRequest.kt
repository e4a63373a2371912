/*
 * Collects request parameters in a builder and turns them into a JSON request body.
 * JsonRequestBuilder fills a map through chained put calls, and build() adds a fixed version
 * entry, logs the map as JSON and wraps it. JsonRequest keeps the builder's own map rather than a
 * copy, so later puts through the same builder still change it. toRequestBody() serializes that
 * map at the moment it is called.
 */
package com.ai.lib.network.server.http

import android.util.Log
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class JsonRequest(builder: JsonRequestBuilder) {

    val params = builder.params
    val mediaType: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()

    class JsonRequestBuilder {
        val params = HashMap<String?, Any?>()
        fun putString(key: String?, value: String?): JsonRequestBuilder {
            // A null value is skipped entirely, so the key stays absent or keeps its earlier
            // value.
            if (value != null) {
                params.put(key, value)
            }
            return this
        }

        fun putNumber(key: String?, value: Number?): JsonRequestBuilder {
            // Unlike putString, a null number is stored under the key.
            params[key] = value
            return this
        }

        fun build(): JsonRequest {

            // Set last, so it overwrites any "version" the caller supplied.
            params["version"] = "1.0.0"
            Log.i("HTTP_RequestPara", ParseGsonBeanHelper.gson.toJson(params))
            return JsonRequest(this)
        }
    }

    fun toRequestBody(): RequestBody {
        return RequestBody.create(mediaType, ParseGsonBeanHelper.gson.toJson(params))
    }
}

/*
 * Sets up streaming chat requests with three parts. The first is a lazily made OkHttp builder with
 * configured timeouts and the app's header and logging interceptors. The second parses the
 * errorCode header. The third is an interceptor that emits reply text piece by piece while
 * collecting it, then returns the whole text as the response body.
 */
package com.example.chat.ui.chat.chatting.model.api.steam

import android.util.Log
import com.ai.lib.network.server.http.AIOkHttpClientManager

import com.ai.lib.utils.AppState
import com.example.chat.ui.chat.chatting.model.ChattingMsgCode
import java.io.EOFException
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource

// 流式处理响应
object ChattingMessageStream {
    /**
     * The value is the builder, not a built client; it is made once, under a lock, on first
     * access.
     */
    val chattingInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val configInfo = AppState.getConfigInfo()
        // A negative setting falls back to 30 000 ms; otherwise the setting counts seconds, so 15
        // gives 15 000 ms for connect, read and write.
        val timeout = if (configInfo.chatRequestTimeout < 0) 30000L else (configInfo.chatRequestTimeout * 1000L)
        OkHttpClient.Builder()
            .followSslRedirects(false)
            .retryOnConnectionFailure(true)
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .addInterceptor(AIOkHttpClientManager.HeaderInterceptor())
            .addInterceptor(AIOkHttpClientManager.LoggingInterceptor())
    }

    /**
     * Returns the errorCode header as an Int, or the success code when the header is missing or is
     * not a number, such as abc.
     */
    fun getErrorCode(response: Response): Int {
        val header = response.header("errorCode", ChattingMsgCode.SUCCESS.code.toString())
        var errorCode: Int = ChattingMsgCode.SUCCESS.code
        header?.let {
            try {
                errorCode = header.toInt()
            } catch (e: Exception) {
            }
        }
        return errorCode
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("ChattingMessageStream", message)
    }

    // 流式拦截器
    class StreamInterceptor(private val onChunk: (errorCode: Int, chunk: String) -> Unit) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response: Response = chain.proceed(chain.request())
            if (!response.isSuccessful) {
                return response
            }
            val source: BufferedSource? = response.body?.source()
            val buffer = Buffer()
            val text = StringBuilder()
            while (source != null && !source.exhausted()) {
                // Moves whatever bytes are available into the buffer, waiting until some arrive or
                // the stream ends.
                source.read(buffer, Long.MAX_VALUE)
                // Only whole UTF-8 characters are decoded: one that the read cut short stays in
                // the buffer until the rest of its bytes arrive.
                val chunk = StringBuilder().apply {
                    while (!buffer.exhausted()) {
                        appendCodePoint(try { buffer.readUtf8CodePoint() } catch (e: EOFException) { break })
                    }
                }.toString()
                text.append(chunk)
                // The chunk may be empty when a read brought only part of a character.
                onChunk.invoke(getErrorCode(response), chunk)
            }
            // The drained text goes back as the body, so the final callback reads the whole reply.
            return response.newBuilder().body(text.toString().toResponseBody(response.body?.contentType())).build()
        }
    }
}

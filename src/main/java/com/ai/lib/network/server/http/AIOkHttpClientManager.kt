/*
 * Builds the single OkHttp client that every Retrofit call uses, along with its two application
 * interceptors. On the way out, HeaderInterceptor copies the request and adds device, locale,
 * network and app headers plus a fresh MD5 trace code. On the way back, LoggingInterceptor reads
 * text-like response bodies into memory, writes them to Logcat, and gives the caller a rebuilt
 * body that holds the same text. The trace counter is the only state kept between requests.
 */
package com.ai.lib.network.server.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import com.ai.lib.model.Constants
import com.ai.lib.utils.AppState
import com.ai.lib.utils.DeviceIdUtils
import com.ai.lib.utils.DeviceUtils
import com.ai.lib.utils.RootUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

object AIOkHttpClientManager {

    // Requests made so far, part of each trace code.
    private var traceCount: Int = 0

    /**
     * Built on first use under a lock; AIRetrofitManager reads it once, when it builds its
     * Retrofit instance.
     */
    val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Interceptors run in the order they are added, so LoggingInterceptor receives the request
        // after the headers are in place and handles the response before HeaderInterceptor returns
        // it. Redirects that switch between HTTP and HTTPS are not followed, and connect, read and
        // write each time out after 30 seconds.
        OkHttpClient.Builder()
            .followSslRedirects(false)
            .retryOnConnectionFailure(true)
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(LoggingInterceptor())
            .build()
    }

    class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.addHeader("Content-Type", "application/json;charset=utf-8")
            requestBuilder.addHeader("deviceId", DeviceIdUtils.getDeviceId())
            // Empty when the application context is not set, or when neither a mobile nor a Wi-Fi
            // connection is up.
            requestBuilder.addHeader("clientIp", getIpAddress(AppState.application))
            // A null version name becomes an empty value, because OkHttp does not accept a null
            // header value.
            requestBuilder.addHeader("appVersion", DeviceUtils.getAppVersionName() ?: "")
            requestBuilder.addHeader("manufacture", Build.MANUFACTURER)
            requestBuilder.addHeader("deviceModel", Build.MODEL)
            requestBuilder.addHeader("isSimulator", if (DeviceUtils.isEmulator()) "1" else "0")
            requestBuilder.addHeader("rooted", if (RootUtils.isRooted) "1" else "0")
            requestBuilder.addHeader("osVersion", Build.VERSION.RELEASE)
            requestBuilder.addHeader("clientTime", Date().time.toString())
            // The short name of the standard-time zone in US English, because daylight time is
            // passed as false.
            requestBuilder.addHeader("timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US))
            requestBuilder.addHeader("language", Locale.getDefault().language)
            requestBuilder.addHeader("isoCountryCode", DeviceUtils.getCountryCode())
            requestBuilder.addHeader("appId", Constants.bid)
            requestBuilder.addHeader("appType", Constants.APP_TYPE.toString())
            requestBuilder.addHeader("platform", "android")
            // Application interceptors run once per call, so OkHttp's own connection retries keep
            // this trace code; each new call gets a new one.
            requestBuilder.addHeader("traceCode", generateTraceCode())
            val request = requestBuilder.build()
            return chain.proceed(request)
        }

        /**
         * A connected mobile network takes priority over Wi-Fi. Any exception while listing
         * interfaces is printed, and the method returns an empty string.
         */
        private fun getIpAddress(context: Context?): String {
            var ip = ""
            if (context == null) {
                return ip
            }
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected) {
                // 移动网络
                try {
                    val en =
                        NetworkInterface.getNetworkInterfaces()
                    // Returns the first non-loopback IPv4 address found across all interfaces, in
                    // enumeration order. IPv6 addresses are skipped, and if no address qualifies
                    // the result stays empty.
                    while (en.hasMoreElements()) {
                        val intf =
                            en.nextElement()
                        val enumIpAddr = intf.inetAddresses
                        while (enumIpAddr.hasMoreElements()) {
                            val inetAddress = enumIpAddr.nextElement()
                            //如果不是回环地址
                            if (!inetAddress.isLoopbackAddress) {
                                //直接返回本地IP地址
                                if (inetAddress is Inet4Address) {
                                    ip = inetAddress.getHostAddress()
                                    return ip
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected) {
                // 无线网络
                ip = getIPByWIFI(context)
            }
            return ip
        }


        private fun getIPByWIFI(context: Context): String {
            try {
                val info =
                    (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                val ipAddress = info.ipAddress
                val ip =
                    (ipAddress and 0xFF).toString() + "." + (ipAddress shr 8 and 0xFF) + "." + (ipAddress shr 16 and 0xFF) + "." + (ipAddress shr 24 and 0xFF)
                return ip
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Hashes the time, the incremented counter and a random UUID with MD5, then returns the 16
         * digest bytes as 32 lowercase hex characters. An empty string is returned only if MD5 is
         * unavailable.
         */
        private fun generateTraceCode(): String {
            traceCount++
            val input = System.currentTimeMillis().toString() + "_" + traceCount + "_" + UUID.randomUUID()
            val bytes = input.toByteArray(StandardCharsets.UTF_8)
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(bytes)
                // 每个字节两位十六进制
                var traceCode = ""
                for (b in md.digest()) {
                    val hex = Integer.toHexString(b.toInt() and 0xFF)
                    // toHexString drops leading zeros, so the byte 0x0A yields "a" and is padded
                    // to "0a"; the byte -1 masked with 0xFF yields "ff".
                    traceCode += if (hex.length == 1) "0$hex" else hex
                }
                return traceCode
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }

    }


    class LoggingInterceptor : Interceptor {

        /**
         * 仅仅用来打印返回值
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            var response = chain.proceed(chain.request())


            try {
                // The copy shares the original body object, so reading it below also consumes the
                // original response's stream. That is why the response is rebuilt with a new body.
                val responseCopy = response.newBuilder().build()
                val body = responseCopy.body
                if (body != null) {
                    val contentType: MediaType? = body.contentType()
                    if (contentType != null) {
                        if (isLoggableType(contentType)) {
                            // Reads the whole body into memory before the caller sees any of it.
                            val responseBody: String = body.string()

                            Log.i("HTTP_Response", "==========================start=================================")
                            Log.i("HTTP_Response", "url=" + responseCopy.request.url)
                            Log.i("HTTP_Response", responseBody)
                            Log.i("HTTP_Response", "==========================end=================================")

                            // Uses the same content type and text, so Retrofit's Gson converter
                            // parses exactly what was logged.
                            val wrappedBody: ResponseBody = ResponseBody.create(contentType, responseBody)

                            response = response.newBuilder().body(wrappedBody).build()
                        } else {
                            // Other types are left unread, so the original response is returned
                            // with its stream intact.
                            Log.i("HTTP_Response", "data :  maybe [file part] , too large too print , ignored!")
                        }
                    } else {
                        Log.i("HTTP_Response", "contentType is null")
                    }
                } else {
                    Log.i("HTTP_Response", "body is null")
                }
            } catch (e: Exception) {
                Log.i("HTTP", e.localizedMessage)
                // A body that failed partway is already consumed: the caller gets the real error.
                if (e is IOException) throw e
            }
            return response
        }

        /**
         * 是否可以解析
         */
        fun isLoggableType(mediaType: MediaType): Boolean {
            // Only the subtype is compared, so application/json and text/html are logged while
            // image/png is not.
            return if ("text" == mediaType.subtype || "json" == mediaType.subtype || "xml" == mediaType.subtype || "html" == mediaType.subtype || "webviewhtml" == mediaType.subtype || "x-www-form-urlencoded" == mediaType.subtype) {
                true
            } else {
                false
            }

        }
    }

}

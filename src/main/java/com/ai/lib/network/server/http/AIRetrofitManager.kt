package com.ai.lib.network.server.http

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AIRetrofitManager {

    /**
     * Uses the app's shared OkHttp client and parses with ParseGsonBeanHelper.gson instead of a
     * default Gson.
     */
    val retrofit by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder().client(AIOkHttpClientManager.instance)
            //自定义json解析器
            .addConverterFactory(GsonConverterFactory.create(ParseGsonBeanHelper.gson))
            // The system property chat.api.baseUrl points runs and tests at another server.
            .baseUrl(System.getProperty("chat.api.baseUrl", "https://api.service.example"))
            .build()
    }
}

/*
 * Gson-mapped, Serializable user record; AppState caches it, treats a non-empty productList as VIP
 * and reads hadFreetrial for its trial checks.
 */
package com.ai.lib.network.server.response_model

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class UserInfo : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    @SerializedName("userId")
    var uesrId: String = ""

    @SerializedName("subscriptedProduct")
    var productList: ArrayList<HasSubscriptionProductBean>? = null

    @SerializedName("hadFreetrial")
    var hadFreetrial: Boolean = false

}

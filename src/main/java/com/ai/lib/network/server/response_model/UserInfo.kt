package com.ai.lib.network.server.response_model

import java.io.Serializable
import java.util.ArrayList

import z6.b_2

/**
 * AppState caches this through setUserInfo, and its hadFreetrial flag backs AppState.hasFreeTrial.
 */
class UserInfo : Serializable {
    private val serialVersionUID = 1L

    @b_2("userId")
    var uesrId: String = ""

    @b_2("subscriptedProduct")
    var productList: ArrayList<HasSubscriptionProductBean>? = null

    @b_2("hadFreetrial")
    var hadFreetrial: Boolean = false

}

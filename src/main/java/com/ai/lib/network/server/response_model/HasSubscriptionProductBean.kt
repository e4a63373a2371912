package com.ai.lib.network.server.response_model

import java.io.Serializable

/**
 * One product the user is subscribed to, as listed in UserInfo's subscriptedProduct. Only the
 * list's size is read (AppState.isVip).
 */
class HasSubscriptionProductBean : Serializable

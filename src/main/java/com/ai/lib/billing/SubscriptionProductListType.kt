/*
 * Keeps the full ArrayList<SubscriptionProductBean> type at runtime so Gson can parse the cached
 * plan list.
 */
package com.ai.lib.billing

import com.ai.lib.model.SubscriptionProductBean
import com.google.gson.reflect.TypeToken

class SubscriptionProductListType : TypeToken<ArrayList<SubscriptionProductBean>>()

/*
 * Checks AppState's login and VIP rules against the "ai_art_sp" preferences and the cached
 * UserInfo. setUp points AppState at the test Application, storeUserId writes the id
 * synchronously, and userWith builds a UserInfo with a chosen number of subscription products.
 * isLoggedIn depends on the stored id alone, while isVip depends on both the id and the product
 * list.
 */
package com.ai.lib.utils

import android.content.Context
import com.ai.lib.network.server.response_model.HasSubscriptionProductBean
import com.ai.lib.network.server.response_model.UserInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStateTest {

    @Before
    fun setUp() {
        AppState.application = RuntimeEnvironment.getApplication()
    }

    /** The cached user info outlives a test in one JVM; the next test starts with a user who never paid. */
    @After
    fun forgetTheSubscriber() = AppState.setUserInfo(UserInfo())

    private fun storeUserId(id: String?) =
        AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .edit().putString("userId", id).commit()

    private fun userWith(products: Int) = UserInfo().apply {
        uesrId = "u1"
        // Only the number of products matters here, so each entry is an empty
        // HasSubscriptionProductBean.
        productList = ArrayList(List(products) { HasSubscriptionProductBean() })
    }

    @Test
    fun loggedInOnlyWithARealUserId() {
        // No stored id counts as logged out, "0" counts the same, and only an id like "u1" logs
        // the user in.
        assertFalse(AppState.isLoggedIn())
        storeUserId("0")
        assertFalse(AppState.isLoggedIn())
        storeUserId("u1")
        assertTrue(AppState.isLoggedIn())
    }

    @Test
    fun vipWhenTheServerListsASubscribedProduct() {
        storeUserId("u1")
        // Zero products means not VIP even when logged in, and one product is enough.
        AppState.setUserInfo(userWith(0))
        assertFalse(AppState.isVip())
        AppState.setUserInfo(userWith(1))
        assertTrue(AppState.isVip())
        // the subscription the callers check is the same entitlement
        assertTrue(AppState.isAvailable())
        // A logged-out user is never VIP, whatever is cached.
        storeUserId("")
        assertFalse(AppState.isVip())
    }
}

/*
 * Seeds shared preferences with a logged-in user and a two-theme cached list, empties the chat
 * message table and makes the shared backend fail the theme-list path, then builds MainActivity
 * and checks that the prompt list still shows the cached titles. The @Before and @After pair
 * brackets each test: the failing path is set before any activity exists and cleared afterwards,
 * because the backend object is shared across the run. The wait works in two parts: real-time
 * sleeps let the request and its answer travel on background threads, and Robolectric main-looper
 * idling runs the work they post back.
 */
package com.example.chat.ui.chat

import gate.openClickGate
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.AppDatabaseProvider
import backend.SharedBackend
import com.example.chat.MainActivity
import com.example.chat.ViewIds
import gate.AccessGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The chat tab keeps its cached theme cards when the server answers the theme list with an error. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ChatHomeServerErrorTest {
    private val backend get() = SharedBackend.instance
    /**
     * Used twice: as the path the backend is told to fail, and as the filter that finds this
     * screen's request among everything the backend has recorded.
     */
    private val themeList = "/aiart/chatbot/prompt/homepagechannelthemelist"

    @Before
    fun cachedThemesAndFailingServer() {
        openClickGate()
        RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit()
            .putString("userId", "100001").putBoolean("hasEnterGuide", true)
            .putString("home_chat_recommand_theme_data",
                """[{"code":"cached_one","title":"Cached One","showInHomepage":1,"sort":1},""" +
                    """{"code":"cached_two","title":"Cached Two","showInHomepage":1,"sort":2}]""")
            .commit()
        // Blocks until the delete finishes on an IO thread, so the activity starts with an empty
        // chat message table.
        runBlocking(Dispatchers.IO) { AppDatabaseProvider().database.chatMessageDao().deleteAll() }
        backend.setFailingPaths(themeList)
    }

    @After
    fun serverAnswersAgain() {
        // Called with no arguments, this clears the failure list, so later tests get normal
        // theme-list answers.
        backend.setFailingPaths()
    }

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.tv_prompt_title)!!.text.toString() }

    @Test
    fun aServerErrorLeavesTheCachedCards() {
        // The backend's request log spans the whole run, so drop(before) keeps only the requests
        // made by this test.
        val before = backend.requests().size
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompts = main.findViewById<RecyclerView>(ViewIds.rv_prompts)!!
        // Ten real seconds bound the wait for the theme request. Each pass sleeps 20 ms for
        // background threads and then moves the main looper 600 ms of simulated time.
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        } while (backend.requests().drop(before).none { it.path() == themeList } && System.currentTimeMillis() < end)
        // The failed answer has had time to come back and be handled.
        repeat(10) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // If the deadline ran out before the theme list was ever requested, the card check below
        // would prove nothing, so this assertion fails first.
        assertTrue(backend.requests().drop(before).any { it.path() == themeList })
        // The titles keep the cached JSON's sort order, 1 then 2, which shows that the error
        // answer neither cleared nor replaced the cached list.
        assertEquals(listOf("Cached One", "Cached Two"), titles(prompts))
    }
}

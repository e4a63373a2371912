package com.example.chat.ui.chat.chatting

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.SharedBackend
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.ai.lib.network.server.response_model.SessionType
import com.ai.lib.utils.AppState
import com.example.chat.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A music session: a chosen style brings the stand-in's songs as rows, a failure an error row. */
@RunWith(RobolectricTestRunner::class)
class MusicSessionTest {

    /**
     * A getter, so every read returns whatever SharedBackend.instance holds at that moment.
     */
    private val backend: BackendStandIn get() = SharedBackend.instance

    private lateinit var activity: AiBotChattingActivity

    @Before
    fun openMusicChat() {
        backend
        AppState.application = RuntimeEnvironment.getApplication()
        AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
            .edit().putString("userId", "100001").commit()
        val theme = HomeRecommendThemeCategory().apply {
            code = "create_song"
            name = "Make a song"
            sessionType = SessionType.MUSIC.value
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AiBotChattingActivity::class.java)
            .putExtra(AiBotChattingActivity.INTENT_THEME_CODE, "create_song")
            .putExtra(AiBotChattingActivity.INTENT_THEME, theme)
        activity = Robolectric.buildActivity(AiBotChattingActivity::class.java, intent).setup().get()
        // the session opens by asking for the styles to choose from
        waitUntil { activity.musicStyles.isNotEmpty() }
    }

    /**
     * Polls every 20 ms for up to 15 s, running queued main-looper work between checks. The final
     * assert evaluates the condition once more, so it fails with "timed out" only if the condition
     * is still false.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private val rows: List<View>
        get() {
            // RecyclerView keeps child views only for positions it has laid out, so an exact 1080
            // by 4000 pixel measure and layout is forced before the children are read; rows below
            // that height are not returned.
            val list: RecyclerView = activity.binding!!.messages.recyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

    /**
     * Rows without a tv_name view, such as an error row, give null and are dropped.
     */
    private fun songNames() = rows.mapNotNull { it.findViewById<TextView>(ViewIds.tv_name)?.text?.toString() }

    @Test
    fun chosenStyleBringsSongsAsRows() {
        assertEquals(listOf("Pop", "Rock", "Jazz", "Lo-fi", "Classical", "Electronic"), activity.musicStyles)
        activity.changeMusic("Jazz")
        // Jazz yields two songs, so the wait ends once both song rows are bound.
        waitUntil { songNames().size == 2 }

        val names = songNames()
        assertTrue(names.toString(), names.all { it.startsWith("Jazz song ") })
        val durations = rows.mapNotNull { it.findViewById<TextView>(ViewIds.tv_duration)?.text?.toString() }
        // The two songs last 20 and 30 seconds and are shown as mm:ss.
        assertEquals(listOf("00:20", "00:30"), durations)
        // The last request to the next-node path must carry the chosen style in its JSON body.
        val asked = backend.requests().last { it.path() == "/aiart/chatbot/chat/chatflownextnode" }
        assertTrue(asked.body(), asked.body().contains("\"style\":\"Jazz\""))
    }

    @Test
    fun failureShowsAnErrorRow() {
        val before = rows.size
        // not a music theme: the backend refuses the next node
        activity.viewModel.themeCode = "daily_planner"
        activity.changeMusic("Jazz")
        // The refused request adds exactly one row: for example, 3 rows before means 4 after.
        waitUntil { rows.size == before + 1 }

        val errorIcon = rows.last().findViewById<View>(ViewIds.loadingErrorIcon)!!
        assertEquals(View.VISIBLE, errorIcon.visibility)
        assertTrue(songNames().isEmpty())
    }
}

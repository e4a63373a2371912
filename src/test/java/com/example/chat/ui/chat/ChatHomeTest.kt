/*
 * Drives the chat tab of MainActivity from the outside. It covers the theme cards loaded from the
 * shared backend, a card opening AiBotChattingActivity with its theme code, the chat's greeting
 * followed by the theme's first question and reply, the collapsing header, the prompt adapter's
 * content comparison, the premium badge and the recent-conversations strip. Every test starts from
 * loggedInUser, with the guide marked as seen and an empty message table. Intents fired by clicks
 * are read back with shadowOf(main).nextStartedActivity. The chat intent is also used to build the
 * chat activity itself so its list can be checked.
 */
package com.example.chat.ui.chat

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import eightbitlab.com.blurview.PreDrawBlurController
import app.database.AppDatabaseProvider
import backend.SharedBackend
import chat.message.ChattingMessageEntry
import com.ai.lib.model.Constants
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.example.chat.MainActivity
import com.example.chat.R
import com.example.chat.ViewIds
import com.example.chat.ui.chat.adapter.ChatHomePromptsAdapter
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.adapter.holder.RoleBotMessageViewHolder
import com.example.chat.ui.rows
import com.example.chat.ui.settle
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.RoleBotMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingPrintState
import com.example.chat.ui.sub.ArtSubActivity
import gate.openClickGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat tab: the server's recommended themes as cards, and the recent conversations strip. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ChatHomeTest {
    companion object {
        /**
         * A companion init block runs once, when the class loads, ahead of every test method and
         * every activity built here.
         */
        init {
            // The run's one stand-in: the app's Retrofit client keeps the base URL it was first built with.
            SharedBackend.instance
        }
    }

    @Before
    fun loggedInUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit()
            .putString("userId", "100001").putBoolean("hasEnterGuide", true).commit()
        // The database object outlives each test; a fresh install has no conversations.
        runBlocking(Dispatchers.IO) { AppDatabaseProvider().database.chatMessageDao().deleteAll() }
    }

    /**
     * Collects TextView texts depth first in child order, so index 0 is the first TextView met in
     * a row. Views that are neither TextViews nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun themeCardsComeFromTheServerAndOpenTheChat() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompts = main.findViewById<RecyclerView>(ViewIds.rv_prompts)!!
        val homeTitles = listOf("Day Planner", "Recipe Helper", "English Tutor", "Song Maker", "Story Teller", "Albert Einstein")
        // settle is given the condition that the list shows exactly six rows, the length of the
        // expected title list.
        settle { rows(prompts).size == homeTitles.size }
        assertEquals(homeTitles, rows(prompts).map { it.findViewById<TextView>(ViewIds.tv_prompt_title)!!.text.toString() })

        // Row 2 is "English Tutor"; its intent must carry the theme code learn_english and the
        // open-from tag "ChatPgCatgySp".
        rows(prompts)[2].performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(AiBotChattingActivity::class.java.name, chat.component!!.className)
        assertEquals("ChatPgCatgySp", chat.getStringExtra(AiBotChattingActivity.INTENT_OPEN_FROM))
        assertEquals("learn_english", chat.getStringExtra(AiBotChattingActivity.INTENT_THEME_CODE))

        // the chat opens with the whole greeting, then the theme's question and its reply
        val chatActivity = Robolectric.buildActivity(AiBotChattingActivity::class.java, chat).setup().get()
        val items = chatActivity.chattingRecycler!!.adapter.items
        // the main clock stands still for a while: a reply asked for at once would stream in while the greeting types
        val hold = System.currentTimeMillis() + 2000
        // idle() runs only tasks that are already due, without moving the main clock. The 20 ms
        // sleeps spread the two-second hold over real time so background work can arrive
        // meanwhile.
        while (System.currentTimeMillis() < hold) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Three items are expected: the greeting, the theme's question and the bot's reply. The
        // condition also waits for PRINT_COMPLETED so that printText is final before the contains
        // check.
        settle { items.size == 3 && (items[2] as BotMessageItem).message.printState == ChattingPrintState.PRINT_COMPLETED }
        val greeting = (items[0] as RoleBotMessageItem).message
        assertEquals(ChattingPrintState.PRINT_COMPLETED, greeting.printState)
        // printText equal to message means the greeting was typed out in full, rather than being
        // cut off when the reply started.
        assertEquals(greeting.message, greeting.printText)
        assertEquals("Correct my sentence: I has two cat.", (items[1] as SelfMessageItem).message.message)
        assertTrue((items[2] as BotMessageItem).message.printText.contains("you said \"Correct my sentence: I has two cat.\""))
        // the greeting's card blurs the chat's background
        val greetingRow = chatActivity.binding!!.messages.recyclerView.findViewHolderForAdapterPosition(0) as RoleBotMessageViewHolder
        val blur = greetingRow.binding.blurView.blurController as PreDrawBlurController
        // assertSame checks identity, so the blur root must be the very chat_bg_container view and
        // not an equal copy.
        assertSame(chatActivity.findViewById(R.id.chat_bg_container), blur.rootView)
    }

    @Test
    fun scrollingCollapsesTheHeaderWholeAndTheTopExpandsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = (main.supportFragmentManager.fragments.first { it is ChatFragment } as ChatFragment).binding!!
        // onScrollChanged is protected, so it is fetched by reflection and made accessible. This
        // feeds scroll positions straight in, in the order (l, t, oldl, oldt), without a real
        // scroll gesture.
        val scrolled = NestedScrollView::class.java.getDeclaredMethod("onScrollChanged", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }
        // A jump from 0 to 5000 goes far past the header's range, so the header height must land
        // exactly on the content's minHeight rather than somewhere between the two limits.
        scrolled.invoke(binding.nsvContent, 0, 5000, 0, 0)
        assertEquals(binding.tvAiDialogueContent.minHeight, binding.collapsingHeader.layoutParams.height)
        // Going back from 5000 to 0 reaches the top, which must restore the full maxHeight.
        scrolled.invoke(binding.nsvContent, 0, 0, 0, 5000)
        assertEquals(binding.tvAiDialogueContent.maxHeight, binding.collapsingHeader.layoutParams.height)
    }

    @Test
    fun aThemeWhoseTitleOrIconChangesIsBoundAgain() {
        fun theme(title: String, icon: String) = HomeRecommendThemeCategory().apply { code = "learn_english"; this.title = title; iconUrl = icon }
        // All themes here share the code learn_english. A change to the title alone, or to iconUrl
        // alone, must make areContentsTheSame false so the row is bound again.
        val diff = ChatHomePromptsAdapter.ChatPromptDiffCallback()
        assertTrue(diff.areContentsTheSame(theme("English Tutor", "a.png"), theme("English Tutor", "a.png")))
        assertFalse(diff.areContentsTheSame(theme("English Tutor", "a.png"), theme("English Coach", "a.png")))
        assertFalse(diff.areContentsTheSame(theme("English Tutor", "a.png"), theme("English Tutor", "b.png")))
    }

    @Test
    fun aUserWhoNeverPaidSeesTheBadgeThatOpensThePaywallAndKeepsAnUndeliveredPurchase() {
        val sp = RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
        // An undelivered purchase is stored before launch; the test later checks that the baseinfo
        // query at startup leaves it in place.
        sp.edit().putString("unDeliverSub", "{\"productId\":\"weekly\"}").commit()
        // A lambda, so that each call counts the backend's current baseinfo requests again.
        val queries = { SharedBackend.instance.requests().count { it.path() == "/aiart/user/info/baseinfo" } }
        val before = queries()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // settle is given the condition that at least one baseinfo request has been recorded since
        // launch.
        settle { queries() > before }
        assertTrue(sp.contains("unDeliverSub"))

        val badge = main.findViewById<View>(ViewIds.tv_premium)!!
        assertEquals(View.VISIBLE, badge.visibility)
        openClickGate()
        badge.performClick()
        val paywall = shadowOf(main).nextStartedActivity
        assertEquals(ArtSubActivity::class.java.name, paywall.component!!.className)
        // The paywall intent names the chat page as its origin under INTENT_KEY_OPEN_FROM.
        assertEquals(Constants.SUB_FROM_CHAT_PAGE, paywall.getStringExtra(Constants.INTENT_KEY_OPEN_FROM))
    }

    @Test
    fun aSavedConversationShowsInTheRecentStripAndReopens() {
        runBlocking(Dispatchers.IO) {
            // The two entries share session-42 and user 100001, the id written to preferences in
            // loggedInUser. They differ in their second and fourth values and in their text.
            AppDatabaseProvider().database.chatMessageDao().insertAll(listOf(
                ChattingMessageEntry(1L, 2, 0, 1000L, "session-42", "What is a black hole?", 0, 0, "", "100001", ""),
                ChattingMessageEntry(1L, 1, 0, 1001L, "session-42", "A region where gravity wins.", 0, 0, "", "100001", ""),
            ))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val history = main.findViewById<RecyclerView>(R.id.rv_history)!!
        settle { rows(history).isNotEmpty() }
        // texts(...)[0] is the first text in the row in view order, and it must be the question
        // "What is a black hole?".
        assertEquals("What is a black hole?", texts(rows(history)[0])[0])

        rows(history)[0].performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(AiBotChattingActivity::class.java.name, chat.component!!.className)
        // The reopen intent carries session-42, the session id of the stored entries.
        assertEquals("session-42", chat.getStringExtra(AiBotChattingActivity.INTENT_SESSION_ID))
    }
}

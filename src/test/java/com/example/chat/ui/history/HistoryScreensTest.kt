/*
 * Checks the history list and the history detail screen against chat messages written straight
 * into the app's database. Sessions are seeded through the DAO on the IO dispatcher. The screens
 * are then built, and the main looper is settled until their adapters reflect the stored rows.
 * Deletions go through a confirm dialog and are checked in the database afterwards. Setup empties
 * the message table and resets process-wide state, so each test starts from an empty history and
 * an open click gate.
 */
package com.example.chat.ui.history

import gate.openClickGate
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.AppDatabaseProvider
import chat.message.ChattingMessageEntry
import com.example.chat.R
import com.example.chat.ViewIds
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.history.adapter.HistoryAdapter
import com.example.chat.ui.setting.HistoryActivity
import androidx.core.content.FileProvider
import gate.AccessGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    private val dao get() = AppDatabaseProvider().database.chatMessageDao()

    /**
     * runBlocking holds the test thread until the block finishes on the IO dispatcher. Data
     * written here is therefore stored before any screen is built, and query results come back as
     * plain values.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** One session: the user's question (msgFrom 2) at [time], the robot's answer (msgFrom 1) after it. */
    private fun saveSession(code: String, time: Long, question: String, answer: String) = io {
        dao.insertAll(listOf(
            ChattingMessageEntry(time, 2, 0, time, code, question, 0, 0, "", "u1", ""),
            ChattingMessageEntry(time, 1, 0, time + 1, code, answer, 0, 0, "", "u1", ""),
        ))
    }

    /** Runs the main looper past the click gate's 500 ms and lets the IO work post back; fails after 5 s. */
    private fun settle(until: () -> Boolean = { true }) = com.example.chat.ui.settle(5000, until)

    /**
     * Collects the text of every TextView in the tree, depth first and EditText included, so
     * assertions need not know the row layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun confirmDialog() {
        // The first settle lets the dialog appear and the click gate's window pass. The second
        // lets the confirmed deletion run and post back.
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_match_right)!!.performClick()
        settle()
    }

    @Before
    fun clear() {
        // The click gate remembers the last accepted click of an earlier test, whose clock ran ahead.
        openClickGate()
        // FileProvider keeps the roots it first resolved, an earlier test's files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Every test starts from an empty message table.
        io { dao.deleteAll() }
    }

    @Test
    fun historyListsSessionsNewestFirstAndDeletesTheSelectedTwo() {
        saveSession("A", 1_000, "first question", "a1")
        saveSession("B", 2_000, "second question", "b1")
        saveSession("C", 3_000, "third question", "c1")
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.listView)!!
        val adapter = list.adapter as HistoryAdapter
        // The three sessions, stamped 1000, 2000 and 3000, come back newest first.
        settle { adapter.data.size == 3 }
        assertEquals(listOf("third question", "second question", "first question"), adapter.data.map { it.message })

        activity.findViewById<View>(ViewIds.fl_manager)!!.performClick()
        settle()
        // In manage mode these clicks pick rows 0 and 2, the third and first sessions, for
        // deletion.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.ll_content)!!.performClick()
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(ViewIds.ll_content)!!.performClick()
        settle()
        activity.findViewById<View>(ViewIds.tv_delete)!!.performClick()
        confirmDialog()

        settle { adapter.data.size == 1 }
        assertEquals(listOf("second question"), adapter.data.map { it.message })
        // Both messages of session B, question and answer, remain, and A and C are gone from the
        // database as well.
        assertEquals(listOf("B", "B"), io { dao.getAllMessages() }.map { it.msgSessionCode })
    }

    @Test
    fun detailShowsTheSessionSharesItKeepsAskingAndDeletesIt() {
        saveSession("S", 5_000, "what is a cat", "a small animal")
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity::class.java)
            .putExtra("INTENT_SESSION_ID", "S")
        val activity = Robolectric.buildActivity(HistoryDetailActivity::class.java, intent).setup().get()
        val messages = activity.findViewById<RecyclerView>(ViewIds.chattingRecyclerView)!!
        // Both the question and the answer become rows.
        settle { messages.adapter?.itemCount == 2 }
        settle { texts(messages).containsAll(listOf("what is a cat", "a small animal")) }

        // Share: a PNG under the share folder, offered through the chooser by its content URI.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        activity.findViewById<View>(ViewIds.tv_share)!!.performClick()
        // The share intent is started only after the looper runs, so the test waits for it before
        // reading it.
        settle { app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.example.chat.fileprovider", uri.authority)
        // The URI's last segment names the file inside the share folder of the external files
        // directory.
        val png = File(activity.getExternalFilesDir(null), "share/" + uri.lastPathSegment)
        assertTrue(png.isFile)
        // Masking with 0xff turns the signed bytes into values from 0 to 255, so they can be
        // compared with the PNG signature.
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), png.readBytes().take(4).map { it.toInt() and 0xff })

        // Keep asking: the chat opens on this session.
        activity.findViewById<View>(ViewIds.tv_keep_asking)!!.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(AiBotChattingActivity::class.java.name, chat.component!!.className)
        assertEquals("S", chat.getStringExtra("INTENT_SESSION_ID"))
        assertEquals("HistoryAsk", chat.getStringExtra("INTENT_OPEN_FROM"))

        // Delete: confirmed, the session leaves the database and the screen closes.
        settle()
        activity.findViewById<View>(ViewIds.fl_delete)!!.performClick()
        confirmDialog()
        // The screen finishing marks the end of the deletion, and the database is then checked for
        // the session's rows.
        settle { activity.isFinishing }
        assertEquals(emptyList<ChattingMessageEntry>(), io { dao.getMessagesBySession("S") })
    }
}

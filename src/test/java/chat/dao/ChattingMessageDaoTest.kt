/*
 * Checks the Room ChattingMessageDao against a fresh in-memory AppDatabase in each test. It covers
 * inserting, reading by session, the newest user message per session, replacement on a repeated
 * id, update, and the three delete queries. setUp builds the database and tearDown closes it, so
 * no rows carry over between tests. entry builds rows whose time value fills two fields, and io
 * runs each test body on Dispatchers.IO and blocks until it ends.
 */
package chat.dao

import androidx.room.Room
import chat.message.ChattingMessageEntry
import com.example.chat.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChattingMessageDaoTest {
    private lateinit var db: AppDatabase
    private lateinit var dao: ChattingMessageDao

    @Before
    fun setUp() {
        // The in-memory data is gone after close, so each test starts empty and generated ids
        // start again at 1.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        dao = db.chatMessageDao()
    }

    @After
    fun tearDown() = db.close()

    /** msgFrom 1 = robot, 2 = user. */
    private fun entry(session: String, from: Int, time: Long, text: String) =
        ChattingMessageEntry(time, from, 0, time, session, text, 0, 0, "", "u1", "")

    // The app runs the DAO on Dispatchers.IO; Room refuses blocking reads on the main thread.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun insertThenReadSessionsAndLatestUserMessagePerSession() = io {
        // Three sessions are inserted. A has user questions at times 10 and 30, B one at 20, and C
        // one at 40, and every user row except C's is followed by a robot reply.
        dao.insertAll(listOf(
            entry("A", 2, 10, "a-q1"), entry("A", 1, 11, "a-r1"), entry("A", 2, 30, "a-q2"), entry("A", 1, 31, "a-r2"),
            entry("B", 2, 20, "b-q1"), entry("B", 1, 21, "b-r1"),
            entry("C", 2, 40, "c-q1"),
        ))

        val a = dao.getMessagesBySession("A")
        assertEquals(listOf("a-q1", "a-r1", "a-q2", "a-r2"), a.map { it.message })
        // Ids follow insert order, so A's four rows, inserted first, get 1 to 4.
        assertEquals(listOf(1L, 2L, 3L, 4L), a.map { it.id })
        assertEquals(emptyList<ChattingMessageEntry>(), dao.getMessagesBySession("none"))
        // A null session code gives an empty list, the same as an unknown one.
        assertEquals(emptyList<ChattingMessageEntry>(), dao.getMessagesBySession(null))

        // Trace of the expected order: the newest user row (msgFrom 2) per session is C at 40, A
        // at 30 and B at 20, so newest first gives c-q1, a-q2, b-q1, and robot replies never
        // appear. A limit of 2 keeps the first two.
        assertEquals(listOf("c-q1", "a-q2", "b-q1"), dao.getLatestMessages().map { it.message })
        assertEquals(listOf("c-q1", "a-q2"), dao.getRecentMessages(2).map { it.message })
        // All seven rows are counted, from both senders.
        assertEquals(7, dao.getAllMessages().size)
    }

    @Test
    fun sameIdReplacesTheRowAndUpdateRewritesIt() = io {
        dao.insertAll(listOf(entry("A", 2, 10, "first")))
        val stored = dao.getMessagesBySession("A").single()

        // Inserting again with the stored id replaces that row instead of adding a second one.
        dao.insertAll(listOf(entry("A", 2, 10, "replaced").also { it.id = stored.id }))
        assertEquals(listOf(stored.id to "replaced"), dao.getAllMessages().map { it.id to it.message })

        // The copy is made from stored, whose text is still "first", so the update restores that
        // text as well as setting msgState 3. The id is set so the update targets the existing
        // row.
        dao.updateMessage(stored.copy(msgState = 3).also { it.id = stored.id })
        assertEquals(listOf("first" to 3), dao.getAllMessages().map { it.message to it.msgState })
    }

    @Test
    fun deletesBySessionBySessionIdsAndAll() = io {
        dao.insertAll(listOf(entry("A", 2, 1, "a"), entry("B", 2, 2, "b"), entry("C", 2, 3, "c"), entry("D", 2, 4, "d")))

        dao.deleteBySession("A")
        assertEquals(listOf("B", "C", "D"), dao.getAllMessages().map { it.msgSessionCode })

        dao.deleteBySessionIds(arrayListOf("B", "D"))
        assertEquals(listOf("C"), dao.getAllMessages().map { it.msgSessionCode })

        // An empty id list deletes nothing, so C's row is still there.
        dao.deleteBySessionIds(arrayListOf())
        assertEquals(1, dao.getAllMessages().size)

        dao.deleteAll()
        assertEquals(0, dao.getAllMessages().size)
    }
}

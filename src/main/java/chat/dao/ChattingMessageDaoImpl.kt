/*
 * Stores and reads chat message rows in the ChattingMessageEntry table through a Room database,
 * implementing ChattingMessageDao. The constructor builds one insert-or-replace adapter, one
 * update-by-id adapter and two reusable delete statements, all tied to the same database for the
 * object's lifetime. Every write is a suspend function that runs through CoroutinesRoom.execute
 * and wraps its statement in an explicit begin / mark-successful / end transaction, so a thrown
 * exception leaves the table unchanged. Every read is blocking: it borrows a pooled query, looks
 * up each column position by name once, maps each cursor row into a ChattingMessageEntry, and
 * closes the cursor and releases the query in a finally block.
 */
package chat.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import chat.message.ChattingMessageEntry
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class ChattingMessageDaoImpl(__db: RoomDatabase) : ChattingMessageDao {
  /**
   * Database that all adapters, shared statements and queries here compile against; it also
   * provides the transactions that the write methods open and close.
   */
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement that insertAll sends each entity through. The adapter
   * binds twelve values per entity, in the column order of its SQL.
   */
  private val __insertionAdapterOfChattingMessageEntry: EntityInsertionAdapter<ChattingMessageEntry>

  /**
   * Holds the UPDATE statement that updateMessage uses; the row to rewrite is picked by the
   * entity's id.
   */
  private val __updateAdapterOfChattingMessageEntry: EntityDeletionOrUpdateAdapter<ChattingMessageEntry>

  /**
   * Reusable compiled DELETE with a single session-code placeholder, shared by every
   * deleteBySession call.
   */
  private val __preparedStmtOfDeleteBySession: SharedSQLiteStatement

  /**
   * Reusable compiled DELETE with no arguments, shared by every deleteAll call.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  /**
   * Only stores the database and creates the adapter objects. Each createQuery string is read when
   * its statement is first acquired, not here.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfChattingMessageEntry = object :
        EntityInsertionAdapter<ChattingMessageEntry>(__db) {
      // Placeholder positions 1 to 12 follow the column list, and bind below must fill them in the
      // same order. OR REPLACE means a row that hits a uniqueness conflict is deleted and then
      // replaced by the new one. The id goes through nullif, so an entity whose id is 0 inserts
      // NULL into that column, not 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ChattingMessageEntry` (`pairId`,`msgFrom`,`msgType`,`msgTime`,`msgSessionCode`,`message`,`msgState`,`msgErrorCode`,`avatar`,`userId`,`nickName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      // Int fields are widened with toLong because integers are bound through bindLong. Each of
      // the five String? fields is checked on its own, so a null in one column does not affect the
      // others.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ChattingMessageEntry) {
        statement.bindLong(1, entity.pairId)
        statement.bindLong(2, entity.msgFrom.toLong())
        statement.bindLong(3, entity.msgType.toLong())
        statement.bindLong(4, entity.msgTime)
        // Nullable string columns are bound as SQL NULL rather than text.
        val _tmpMsgSessionCode: String? = entity.msgSessionCode
        if (_tmpMsgSessionCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpMsgSessionCode)
        }
        val _tmpMessage: String? = entity.message
        if (_tmpMessage == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpMessage)
        }
        statement.bindLong(7, entity.msgState.toLong())
        statement.bindLong(8, entity.msgErrorCode.toLong())
        val _tmpAvatar: String? = entity.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpAvatar)
        }
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpUserId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpNickName)
        }
        // Fills placeholder 12, the nullif slot. An id of 0 here becomes NULL in the inserted row.
        statement.bindLong(12, entity.id.toLong())
      }
    }
    this.__updateAdapterOfChattingMessageEntry = object :
        EntityDeletionOrUpdateAdapter<ChattingMessageEntry>(__db) {
      // Rewrites every column, id included, on the row whose id matches. OR REPLACE applies when
      // the new values clash with a uniqueness constraint on another row.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `ChattingMessageEntry` SET `pairId` = ?,`msgFrom` = ?,`msgType` = ?,`msgTime` = ?,`msgSessionCode` = ?,`message` = ?,`msgState` = ?,`msgErrorCode` = ?,`avatar` = ?,`userId` = ?,`nickName` = ?,`id` = ? WHERE `id` = ?"

      // Positions 1 to 12 are bound exactly as in the insertion adapter; only position 13, the
      // WHERE key, is extra.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ChattingMessageEntry) {
        statement.bindLong(1, entity.pairId)
        statement.bindLong(2, entity.msgFrom.toLong())
        statement.bindLong(3, entity.msgType.toLong())
        statement.bindLong(4, entity.msgTime)
        val _tmpMsgSessionCode: String? = entity.msgSessionCode
        if (_tmpMsgSessionCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpMsgSessionCode)
        }
        val _tmpMessage: String? = entity.message
        if (_tmpMessage == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpMessage)
        }
        statement.bindLong(7, entity.msgState.toLong())
        statement.bindLong(8, entity.msgErrorCode.toLong())
        val _tmpAvatar: String? = entity.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpAvatar)
        }
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpUserId)
        }
        val _tmpNickName: String? = entity.nickName
        if (_tmpNickName == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpNickName)
        }
        // Position 12 is the id written by SET and position 13 is the id in WHERE. Both get the
        // same value, so the id never changes. If no row has this id, the update touches nothing.
        statement.bindLong(12, entity.id.toLong())
        statement.bindLong(13, entity.id.toLong())
      }
    }
    // One placeholder for the session code; deleteBySession binds it on each use.
    this.__preparedStmtOfDeleteBySession = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM ChattingMessageEntry WHERE msgSessionCode = ?"
    }
    // Takes no arguments, so the acquired statement runs with nothing bound.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM ChattingMessageEntry"
    }
  }

  /**
   * Runs on Room's coroutine executor. All rows are inserted inside one transaction, so if any row
   * fails, every row from this call is rolled back. An empty list opens a transaction and commits
   * it without writing anything.
   */
  public override suspend fun insertAll(messages: List<ChattingMessageEntry>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit>() {
    // beginTransaction must come before the adapter writes and endTransaction must sit in finally.
    // If it did not, an exception would leave the transaction open on this connection.
    __db.beginTransaction()
    try {
      __insertionAdapterOfChattingMessageEntry.insert(messages)
      // This is reached only when every insert succeeded. Without it, endTransaction rolls back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * handle returns the number of rows changed, which is dropped here. The caller cannot tell an
   * update that changed nothing from a successful one.
   */
  public override suspend fun updateMessage(message: ChattingMessageEntry): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit>() {
    __db.beginTransaction()
    try {
      // Binds the entity through the update adapter and runs it once. This rewrites at most the
      // one row whose id matches.
      __updateAdapterOfChattingMessageEntry.handle(message)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Blocking read that returns every row whose msgSessionCode equals sessionCode, in the order
   * SQLite returns them. A null argument is bound as SQL NULL, and "= NULL" is never true in SQL,
   * so it yields an empty list.
   */
  public override fun getMessagesBySession(sessionCode: String?): List<ChattingMessageEntry> {
    val _sql: String = "SELECT * FROM ChattingMessageEntry WHERE msgSessionCode = ?"
    // Borrows a pooled query sized for one argument. It must be handed back with release once the
    // cursor is done.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    if (sessionCode == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionCode)
    }
    // Room check that throws if this blocking read runs on a coroutine context inherited from a
    // suspending transaction.
    __db.assertNotSuspendingTransaction()
    // The false argument asks Room not to copy the cursor into memory first; the null argument
    // means no cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing from the result, instead of reading from a wrong position.
      val _cursorIndexOfPairId: Int = getColumnIndexOrThrow(_cursor, "pairId")
      val _cursorIndexOfMsgFrom: Int = getColumnIndexOrThrow(_cursor, "msgFrom")
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, "msgType")
      val _cursorIndexOfMsgTime: Int = getColumnIndexOrThrow(_cursor, "msgTime")
      val _cursorIndexOfMsgSessionCode: Int = getColumnIndexOrThrow(_cursor, "msgSessionCode")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfMsgState: Int = getColumnIndexOrThrow(_cursor, "msgState")
      val _cursorIndexOfMsgErrorCode: Int = getColumnIndexOrThrow(_cursor, "msgErrorCode")
      val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_cursor, "nickName")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      // Pre-sized to the row count so adding rows does not grow the list.
      val _result: MutableList<ChattingMessageEntry> = ArrayList<ChattingMessageEntry>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ChattingMessageEntry
        val _tmpPairId: Long
        _tmpPairId = _cursor.getLong(_cursorIndexOfPairId)
        val _tmpMsgFrom: Int
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom)
        val _tmpMsgType: Int
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType)
        val _tmpMsgTime: Long
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime)
        val _tmpMsgSessionCode: String?
        if (_cursor.isNull(_cursorIndexOfMsgSessionCode)) {
          _tmpMsgSessionCode = null
        } else {
          _tmpMsgSessionCode = _cursor.getString(_cursorIndexOfMsgSessionCode)
        }
        val _tmpMessage: String?
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
        }
        val _tmpMsgState: Int
        _tmpMsgState = _cursor.getInt(_cursorIndexOfMsgState)
        val _tmpMsgErrorCode: Int
        _tmpMsgErrorCode = _cursor.getInt(_cursorIndexOfMsgErrorCode)
        val _tmpAvatar: String?
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpNickName: String?
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
        }
        // Arguments are passed by position and must match the constructor's parameter order. The
        // id is filled in after construction from the id column.
        _item = ChattingMessageEntry(_tmpPairId,_tmpMsgFrom,_tmpMsgType,_tmpMsgTime,_tmpMsgSessionCode!!,_tmpMessage!!,_tmpMsgState,_tmpMsgErrorCode,_tmpAvatar!!,_tmpUserId!!,_tmpNickName!!)
        _item.id = _cursor.getLong(_cursorIndexOfId)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed before the query is released. After release, the pooled query may be
      // reused elsewhere, so _statement must not be touched again.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns up to limit rows, newest first, whose msgTime equals the latest msgTime among the
   * msgFrom = 2 rows of some session. Example: session A has such rows at 100 and 250, and session
   * B has one at 300. The subquery gives {250, 300}, and the outer query returns every row with
   * msgTime 250 or 300, ordered 300 then 250. A negative limit means no upper bound in SQLite.
   */
  public override fun getRecentMessages(limit: Int): List<ChattingMessageEntry> {
    // The outer query does not filter on msgFrom or session itself. Any row whose msgTime equals
    // one of the per-session maxima is included.
    val _sql: String = "select * from chattingmessageentry where msgTime in (select max(msgTime) from chattingmessageentry  where msgFrom = 2 group by msgSessionCode) order by msgTime desc LIMIT ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // limit fills the only placeholder, the LIMIT value.
    _statement.bindLong(_argIndex, limit.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfPairId: Int = getColumnIndexOrThrow(_cursor, "pairId")
      val _cursorIndexOfMsgFrom: Int = getColumnIndexOrThrow(_cursor, "msgFrom")
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, "msgType")
      val _cursorIndexOfMsgTime: Int = getColumnIndexOrThrow(_cursor, "msgTime")
      val _cursorIndexOfMsgSessionCode: Int = getColumnIndexOrThrow(_cursor, "msgSessionCode")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfMsgState: Int = getColumnIndexOrThrow(_cursor, "msgState")
      val _cursorIndexOfMsgErrorCode: Int = getColumnIndexOrThrow(_cursor, "msgErrorCode")
      val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_cursor, "nickName")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _result: MutableList<ChattingMessageEntry> = ArrayList<ChattingMessageEntry>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ChattingMessageEntry
        val _tmpPairId: Long
        _tmpPairId = _cursor.getLong(_cursorIndexOfPairId)
        val _tmpMsgFrom: Int
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom)
        val _tmpMsgType: Int
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType)
        val _tmpMsgTime: Long
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime)
        val _tmpMsgSessionCode: String?
        if (_cursor.isNull(_cursorIndexOfMsgSessionCode)) {
          _tmpMsgSessionCode = null
        } else {
          _tmpMsgSessionCode = _cursor.getString(_cursorIndexOfMsgSessionCode)
        }
        val _tmpMessage: String?
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
        }
        val _tmpMsgState: Int
        _tmpMsgState = _cursor.getInt(_cursorIndexOfMsgState)
        val _tmpMsgErrorCode: Int
        _tmpMsgErrorCode = _cursor.getInt(_cursorIndexOfMsgErrorCode)
        val _tmpAvatar: String?
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpNickName: String?
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
        }
        _item = ChattingMessageEntry(_tmpPairId,_tmpMsgFrom,_tmpMsgType,_tmpMsgTime,_tmpMsgSessionCode!!,_tmpMessage!!,_tmpMsgState,_tmpMsgErrorCode,_tmpAvatar!!,_tmpUserId!!,_tmpNickName!!)
        _item.id = _cursor.getLong(_cursorIndexOfId)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same selection and ordering as getRecentMessages, but with no LIMIT, so every matching row is
   * returned.
   */
  public override fun getLatestMessages(): List<ChattingMessageEntry> {
    val _sql: String = "select * from chattingmessageentry where msgTime in (select max(msgTime) from chattingmessageentry  where msgFrom = 2 group by msgSessionCode) order by msgTime desc"
    // Borrows a pooled query with zero arguments, since nothing is bound.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfPairId: Int = getColumnIndexOrThrow(_cursor, "pairId")
      val _cursorIndexOfMsgFrom: Int = getColumnIndexOrThrow(_cursor, "msgFrom")
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, "msgType")
      val _cursorIndexOfMsgTime: Int = getColumnIndexOrThrow(_cursor, "msgTime")
      val _cursorIndexOfMsgSessionCode: Int = getColumnIndexOrThrow(_cursor, "msgSessionCode")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfMsgState: Int = getColumnIndexOrThrow(_cursor, "msgState")
      val _cursorIndexOfMsgErrorCode: Int = getColumnIndexOrThrow(_cursor, "msgErrorCode")
      val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_cursor, "nickName")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _result: MutableList<ChattingMessageEntry> = ArrayList<ChattingMessageEntry>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ChattingMessageEntry
        val _tmpPairId: Long
        _tmpPairId = _cursor.getLong(_cursorIndexOfPairId)
        val _tmpMsgFrom: Int
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom)
        val _tmpMsgType: Int
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType)
        val _tmpMsgTime: Long
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime)
        val _tmpMsgSessionCode: String?
        if (_cursor.isNull(_cursorIndexOfMsgSessionCode)) {
          _tmpMsgSessionCode = null
        } else {
          _tmpMsgSessionCode = _cursor.getString(_cursorIndexOfMsgSessionCode)
        }
        val _tmpMessage: String?
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
        }
        val _tmpMsgState: Int
        _tmpMsgState = _cursor.getInt(_cursorIndexOfMsgState)
        val _tmpMsgErrorCode: Int
        _tmpMsgErrorCode = _cursor.getInt(_cursorIndexOfMsgErrorCode)
        val _tmpAvatar: String?
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpNickName: String?
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
        }
        _item = ChattingMessageEntry(_tmpPairId,_tmpMsgFrom,_tmpMsgType,_tmpMsgTime,_tmpMsgSessionCode!!,_tmpMessage!!,_tmpMsgState,_tmpMsgErrorCode,_tmpAvatar!!,_tmpUserId!!,_tmpNickName!!)
        _item.id = _cursor.getLong(_cursorIndexOfId)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads the whole table with no ORDER BY, so rows come back in whatever order SQLite produces.
   */
  public override fun getAllMessages(): List<ChattingMessageEntry> {
    val _sql: String = "SELECT * FROM ChattingMessageEntry"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfPairId: Int = getColumnIndexOrThrow(_cursor, "pairId")
      val _cursorIndexOfMsgFrom: Int = getColumnIndexOrThrow(_cursor, "msgFrom")
      val _cursorIndexOfMsgType: Int = getColumnIndexOrThrow(_cursor, "msgType")
      val _cursorIndexOfMsgTime: Int = getColumnIndexOrThrow(_cursor, "msgTime")
      val _cursorIndexOfMsgSessionCode: Int = getColumnIndexOrThrow(_cursor, "msgSessionCode")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfMsgState: Int = getColumnIndexOrThrow(_cursor, "msgState")
      val _cursorIndexOfMsgErrorCode: Int = getColumnIndexOrThrow(_cursor, "msgErrorCode")
      val _cursorIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
      val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfNickName: Int = getColumnIndexOrThrow(_cursor, "nickName")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _result: MutableList<ChattingMessageEntry> = ArrayList<ChattingMessageEntry>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: ChattingMessageEntry
        val _tmpPairId: Long
        _tmpPairId = _cursor.getLong(_cursorIndexOfPairId)
        val _tmpMsgFrom: Int
        _tmpMsgFrom = _cursor.getInt(_cursorIndexOfMsgFrom)
        val _tmpMsgType: Int
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType)
        val _tmpMsgTime: Long
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime)
        val _tmpMsgSessionCode: String?
        if (_cursor.isNull(_cursorIndexOfMsgSessionCode)) {
          _tmpMsgSessionCode = null
        } else {
          _tmpMsgSessionCode = _cursor.getString(_cursorIndexOfMsgSessionCode)
        }
        val _tmpMessage: String?
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage)
        }
        val _tmpMsgState: Int
        _tmpMsgState = _cursor.getInt(_cursorIndexOfMsgState)
        val _tmpMsgErrorCode: Int
        _tmpMsgErrorCode = _cursor.getInt(_cursorIndexOfMsgErrorCode)
        val _tmpAvatar: String?
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar)
        }
        val _tmpUserId: String?
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
        }
        val _tmpNickName: String?
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName)
        }
        _item = ChattingMessageEntry(_tmpPairId,_tmpMsgFrom,_tmpMsgType,_tmpMsgTime,_tmpMsgSessionCode!!,_tmpMessage!!,_tmpMsgState,_tmpMsgErrorCode,_tmpAvatar!!,_tmpUserId!!,_tmpNickName!!)
        _item.id = _cursor.getLong(_cursorIndexOfId)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Deletes every row whose msgSessionCode equals sessionCode. As in the read, a null code binds
   * NULL, which matches no row, so nothing is deleted.
   */
  public override suspend fun deleteBySession(sessionCode: String?): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit>() {
    // Acquires the shared compiled statement for this DAO. It is released in finally so the next
    // call can reuse it, even if the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBySession.acquire()
    var _argIndex: Int = 1
    if (sessionCode == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, sessionCode)
    }
    // The statement is bound before the transaction starts, and it runs inside that transaction.
    // Only the executeUpdateDelete call is protected by the rollback.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Released after endTransaction so that the statement is handed back only once the
      // transaction is closed.
      __preparedStmtOfDeleteBySession.release(_stmt)
    }
  })

  /**
   * Removes every row of the table in one transaction. The count of deleted rows is discarded.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit>()
      {
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  })

  /**
   * The SQL is built per call because the number of placeholders equals the list size. Example:
   * ["a","b","c"] yields "... in (?,?,?)", with "a", "b" and "c" bound to positions 1, 2 and 3.
   * The statement is compiled fresh each time rather than taken from a shared one.
   */
  public override suspend fun deleteBySessionIds(sessionIds: ArrayList<String>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit>() {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("DELETE FROM ChattingMessageEntry WHERE msgSessionCode in (")
    val _inputSize: Int = sessionIds.size
    // Appends one "?" per element, separated by commas, so that every list entry gets its own bind
    // position.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    // Null entries are bound as SQL NULL and, under IN, match no row. _argIndex starts at 1 and
    // advances once per element, which keeps the bind positions in line with the placeholders.
    for (_item: String? in sessionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // All matching sessions are deleted in a single statement inside one transaction, so either
    // all of them go or, if it throws, none do.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })
}

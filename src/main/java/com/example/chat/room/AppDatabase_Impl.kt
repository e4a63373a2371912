/*
 * Supplies the SQLite setup behind AppDatabase. The open helper creates the single
 * ChattingMessageEntry table at version 1 and attaches the invalidation tracker whenever the file
 * opens. The DAO is one ChattingMessageDaoImpl, built on first request.
 */
package com.example.chat.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import chat.dao.ChattingMessageDao
import chat.dao.ChattingMessageDaoImpl

/** What Room's annotation processor would generate for AppDatabase; Room finds it by name. */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Built once, on the first chatMessageDao call, then shared.
     */
    private val _chattingMessageDao: ChattingMessageDao by lazy { ChattingMessageDaoImpl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Every column is NOT NULL; only id fills itself, by AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChattingMessageEntry` (`pairId` INTEGER NOT NULL, `msgFrom` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `msgTime` INTEGER NOT NULL, `msgSessionCode` TEXT NOT NULL, `message` TEXT NOT NULL, `msgState` INTEGER NOT NULL, `msgErrorCode` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `userId` TEXT NOT NULL, `nickName` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `ChattingMessageEntry`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Storing the open database and starting the tracker on every open lets observers
                // of ChattingMessageEntry hear of changes.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, "ChattingMessageEntry-v1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build()
        )
    }

    /**
     * Lists the one table whose changes the tracker reports.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, "ChattingMessageEntry")

    override fun clearAllTables() {
        // Deletes the rows but keeps the table, inside one transaction.
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `ChattingMessageEntry`") }
    }

    override fun chatMessageDao(): ChattingMessageDao = _chattingMessageDao
}

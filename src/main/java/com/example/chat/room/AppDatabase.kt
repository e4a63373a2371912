/*
 * Keeps one Room database per process, built on the first getInstance call and reused after that;
 * its only DAO serves chat messages.
 */
package com.example.chat.room

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import chat.dao.ChattingMessageDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun chatMessageDao(): ChattingMessageDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(application: Application): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock means racing first calls build only one
                // instance.
                instance ?: Room.databaseBuilder(application, AppDatabase::class.java, "app_database")
                    .build().also { instance = it }
            }
    }
}

/*
 * Fetches the AppDatabase for AppState.application when constructed, throwing if getInstance
 * returns null.
 */
package app.database

import com.ai.lib.utils.AppState
import com.example.chat.room.AppDatabase

class AppDatabaseProvider {

    val database: AppDatabase = AppDatabase.getInstance(AppState.application)!!

}

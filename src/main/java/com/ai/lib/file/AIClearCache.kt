/*
 * Deletes the share-image directory and everything in it on an IO coroutine, so removeCache
 * returns at once without waiting for the files to go.
 */
package com.ai.lib.file

import com.ai.lib.utils.AppState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.io.File

object AIClearCache {

    fun removeCache() {
        GlobalScope.launch(Dispatchers.IO){
            val shareDir = StorageDirs.getShareDir(AppState.context)
            // remove the cached share images
            File(shareDir).deleteRecursively()
        }
    }
}

package com.ai.lib.file

import com.ai.lib.utils.AppState
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.x0_2
import kotlin.reflect.p_2

object AIClearCache {

    fun removeCache() {
        // Launched and not awaited, so removeCache returns before the files are deleted.
        x0_2.c.launch(m0_2.b){
            val file = StorageDirs.getShareImagePath(AppState.context)
            // remove the cached share images
            p_2.F(file)
        }
    }
}

/*
 * Saves a bitmap framed by a drawable resource as a PNG in the share directory, then opens the
 * system share chooser for it. It is meant to run off the main thread, and ShareViewHelper starts
 * it on a new Thread. BitmapUtils.addBorder combines the bitmap with the decoded resource. The
 * result is written to a file named by the current time in milliseconds, and a FileProvider
 * content URI for that file is sent with ACTION_SEND. result is called from the running thread:
 * false when saving threw, otherwise true.
 */
package com.ai.lib.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Intent
import android.util.Log

import androidx.core.content.FileProvider

import com.ai.lib.file.StorageDirs
import com.ai.lib.file.BitmapUtils

import com.ai.lib.utils.AppState

import app.res.ids.StringIds

import java.io.File
import java.io.FileOutputStream
import java.io.IOException


class ShareBitmapTask(
    private val bitmap: Bitmap,
    private val resId: Int,
    private val result: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        val savePath =
            (StorageDirs.getShareDir(AppState.application)) + File.separator + System.currentTimeMillis() + ".png"
        val saved = try {
            val shareBorderBitmap = BitmapUtils.addBorder(bitmap,
                BitmapFactory.decodeResource(
                    AppState.application.resources,
                    resId
                )
            )
            if (null != shareBorderBitmap) {
                if (android.text.TextUtils.isEmpty(savePath)) {
                } else {
                    val isExists = if (android.text.TextUtils.isEmpty(savePath)) {
                        false
                    } else {
                        val f = File(savePath)
                        if (!f.exists() || !f.isFile) {
                            false
                        } else {
                            true
                        }
                    }
                    // An existing file at the path is deleted and recreated so the PNG goes into
                    // an empty file. mkdirs creates the share directory on first use.
                    if (!isExists)
                        File(savePath).run { parentFile?.mkdirs(); createNewFile() }
                    else {
                        File(savePath).delete()
                        File(savePath).run { parentFile?.mkdirs(); createNewFile() }
                    }
                    val f2 = File(savePath)
                    val fOut = FileOutputStream(f2)
                    // Flush before close. The stream is closed even when writing fails; a close
                    // failure is only logged and does not fail the share.
                    try {
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        shareBorderBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            fOut
                        )
                        fOut.flush()
                    } finally {
                        try {
                            fOut.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            true
        } catch (e: Exception) {
            Log.i("SystemPhotosUtils", "excep:${e.localizedMessage}")
            false
        }
        if (!saved) {
            result(false)
            return
        }
        val ctx = AppState.application
        try {
            val title = ctx.getString(StringIds.app_name)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // The authority is the package name plus .fileprovider. getUriForFile throws if no
            // provider is declared with it or the file lies outside its configured paths, and the
            // catch below only logs that.
            val uri = FileProvider.getUriForFile(
                ctx.applicationContext,
                ctx.packageName + ".fileprovider",
                File(savePath))
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setDataAndType(uri, "image/*")
            shareIntent.putExtra(Intent.EXTRA_TEXT, title)
            // Read permission lets the receiving app open the content URI. NEW_TASK is required
            // because the activity is started from the application context, not from an activity.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
            val chooserIntent =
                Intent.createChooser(shareIntent, title)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The chooser is the intent actually started, so it needs NEW_TASK as well.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(chooserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                "SystemPhotosUtils",
                "Exception:" + e.localizedMessage
            )
        }
        // Reached after a successful save whether or not the chooser could be started.
        result(true)
    }
}

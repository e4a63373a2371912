/*
 * Renders every item of a RecyclerView's adapter into one tall bitmap, not only the visible items.
 * It then hands the bitmap to ShareBitmapTask on a background thread for saving and sharing. The
 * isSharing flag blocks a second share until the current one ends. Both outcomes reach endShare on
 * the main thread through AppState.postDelayed, and isSharing is cleared there, even though
 * ShareBitmapTask reports from its own thread.
 */
package com.ai.lib.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.example.loglib.AILog

import com.ai.lib.utils.AppState

object ShareViewHelper {
    /**
     * Set when a share begins and cleared only in endShareCallback. A call made while it is true
     * returns without calling onStart or endShare.
     */
    var isSharing = false

    fun shareRecyclerView(
        view: RecyclerView,
        resId: Int,
        onStart: () -> Unit,
        endShare: (Boolean) -> Unit
    ) {
        if (isSharing) return
        isSharing = true
        onStart()
        // Failure is posted with no delay and clears the flag before endShare. Success waits 500
        // ms and clears it after endShare, so a new share cannot start inside that window.
        val endShareCallback: (Boolean) -> Unit = {
            if (!it) {
                AppState.postDelayed({
                    isSharing = false
                    endShare(false)
                }, 0L)
            } else {
                AppState.postDelayed({
                    endShare(true)
                    isSharing = false
                }, 500L)
            }
        }


        var bitmap: Bitmap? = null
        if (null != view.adapter) {
            try {
                val itemCount: Int = view.adapter!!.itemCount
                AILog.d("shotRecyclerView item count($itemCount)")
                var height = 0
                val listViews = ArrayList<View>()
                // Each item gets a fresh holder that is bound, then measured at the list's exact
                // width with unbounded height, so its full height counts even when it is off
                // screen. All item views are kept for drawing, so memory grows with the item
                // count.
                for (i in 0 until itemCount) {
                    val holder = view.adapter!!.createViewHolder(view, view.adapter!!.getItemViewType(i))
                    (view.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, i)
                    holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            view.width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    holder.itemView.layout(
                        0,
                        0,
                        holder.itemView.measuredWidth,
                        holder.itemView.measuredHeight
                    )
                    listViews.add(holder.itemView)
                    // Total height is the sum of the item heights; items of 300, 450 and 250 px
                    // give 1000.
                    height += holder.itemView.measuredHeight
                }

                // createBitmap throws for a zero width or zero total height, for example with an
                // empty adapter. The catch then leaves bitmap null.
                bitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    height,
                    Bitmap.Config.ARGB_8888
                )

                // At ARGB_8888 each pixel takes 4 bytes, so a list 1080 px wide and 1000 px tall
                // needs about 4.3 MB.
                val bigCanvas = Canvas(bitmap)
                val bg = view.background
                // A plain color background is copied into the image. Any other background, or
                // none, becomes a fixed dark fill.
                if (bg is ColorDrawable) {
                    bigCanvas.drawColor(bg.color)
                } else {
                    bigCanvas.drawColor(Color.parseColor("#080808"))
                }
                bigCanvas.save()
                // With heights 300, 450 and 250, the item tops land at 0, 300 and 750.
                var preHeight = 0f
                try {
                    for (i in 0 until listViews.size) {
                        val childView: View = listViews[i]
                        // Canvas translation accumulates, so shift only by the previous item's height
                        bigCanvas.translate(0f, preHeight)
                        preHeight = childView.measuredHeight.toFloat()
                        childView.draw(bigCanvas)
                    }
                } finally {
                    bigCanvas.restore()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // bitmap is null when the adapter is null or building it threw. The share then fails
        // without starting the save thread.
        if (bitmap == null) {
            endShareCallback(false)
            return
        }
        // endShareCallback is passed as the task's result, so the background thread's report is
        // posted back to the main thread.
        val saveTask: Runnable = ShareBitmapTask(bitmap, resId, endShareCallback)
        Thread(saveTask).start()
    }
}

/*
 * Long-press handler that reads AppState.application inside a try/catch that logs failures, then
 * returns true so the press is consumed.
 */
package com.example.chat.ui.setting

import android.view.View
import com.ai.lib.utils.AppState

class AboutLongClickListener(val activity:AboutActivity):View.OnLongClickListener{
	override fun onLongClick(view: View?): Boolean {
		activity.apply {
			try {
				val application = AppState.application
			}catch (e:Exception){
				e.printStackTrace()
			}
			
		}
		return true
	}
}

/*
 * Hosts HistoryFragment in the activity's content container after the same edge-to-edge window
 * setup as the other settings screens, with no layout of its own and initParams left empty; it
 * reuses AboutViewModel.
 */
package com.example.chat.ui.setting

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.ai.lib.base.BaseActivity
import com.example.chat.ui.history.HistoryFragment
import com.example.chat.ui.setting.vm.AboutViewModel

class HistoryActivity : BaseActivity<AboutViewModel>() {
	
	override fun initParams(bundle: Bundle?) {
		
	}
	
	override fun initObservers(bundle: Bundle?) {
		
		val decorView = window.decorView as ViewGroup
		decorView.systemUiVisibility =
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			window.statusBarColor = Color.TRANSPARENT
		}
		decorView.getChildAt(0)?.apply {
			fitsSystemWindows = true
		}
		// commit(true) allows state loss, and replace runs on every initObservers call, putting in
		// a new fragment tagged history each time.
		supportFragmentManager.commit(true) {
			replace(android.R.id.content, HistoryFragment(), "history")
		}
	}
	
	override fun setupViews() = Unit
	
	override fun createViewModel() =
		ViewModelProvider(this)[AboutViewModel::class.java]
}

/*
 * Builds the About screen. initParams inflates the layout by hand, checks that each required view
 * exists and wraps them in an ActivityAboutBinding before setting it as content. initObservers
 * then makes the window draw behind a transparent status bar, attaches listeners built from this
 * activity and an integer code, and shows the installed version name. initParams has to run first,
 * because initObservers dereferences binding with !! and throws while it is still null.
 */
package com.example.chat.ui.setting

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.support.ActivityAboutBinding
import com.ai.lib.base.BaseActivity
import com.example.chat.LayoutIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ChatClickListener
import com.example.chat.ui.chat.ChatManageClickListener
import com.example.chat.ui.chat.adapter.ChatAdapterClickListener
import com.example.chat.ui.chat.chatting.ActionClickListener
import com.example.chat.ui.chat.chatting.DispatchClickListener
import com.example.chat.ui.setting.vm.AboutViewModel
import com.ai.lib.utils.AppState

class AboutActivity : BaseActivity<AboutViewModel>() {
	/**
	 * Null until initParams assigns it; every later access uses !!, so reading it earlier throws a
	 * NullPointerException.
	 */
	var binding: ActivityAboutBinding? = null
	
	override fun initParams(bundle: Bundle?) {
		// Inflated with no parent, so the root's layout params are only resolved once
		// setContentView attaches it.
		val viewMain = layoutInflater.inflate(LayoutIds.activity_about, null, false)
		val ivLogo: ImageView?
		val llDeleteAbout: LinearLayout?
		val llFaq: LinearLayout?
		val llFollow: LinearLayout?
		val llPrivacy: LinearLayout?
		val llTerms: LinearLayout?
		val llTitle: RelativeLayout?
		val navClose: ImageView?
		val tvAppName: TextView?
		val tvCopyRight: TextView?
		val tvVersion: TextView?
		var id: Int
		// Each lookup reuses id, so a missing view fails at once with a NullPointerException that
		// names that view's resource entry, not later at first use.
		id = ViewIds.iv_logo
		ivLogo = viewMain.findViewById<View?>(id) as ImageView?
		if (ivLogo == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.ll_delete_about
		llDeleteAbout = viewMain.findViewById<View?>(id) as LinearLayout?
		if (llDeleteAbout == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.ll_faq
		llFaq = viewMain.findViewById<View?>(id) as LinearLayout?
		if (llFaq == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.ll_follow
		llFollow = viewMain.findViewById<View?>(id) as LinearLayout?
		if (llFollow == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.ll_privacy
		llPrivacy = viewMain.findViewById<View?>(id) as LinearLayout?
		if (llPrivacy == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.ll_terms
		llTerms = viewMain.findViewById<View?>(id) as LinearLayout?
		if (llTerms == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.ll_title
		llTitle = viewMain.findViewById<View?>(id) as RelativeLayout?
		if (llTitle == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.nav_close
		navClose = viewMain.findViewById<View?>(id) as ImageView?
		if (navClose == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tv_app_name
		tvAppName = viewMain.findViewById<View?>(id) as TextView?
		if (tvAppName == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tv_copy_right
		tvCopyRight = viewMain.findViewById<View?>(id) as TextView?
		if (tvCopyRight == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tv_version
		tvVersion = viewMain.findViewById<View?>(id) as TextView?
		if (tvVersion == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		// The layout root must be a ConstraintLayout or this cast throws ClassCastException.
		binding = ActivityAboutBinding(
			viewMain as ConstraintLayout,
			ivLogo,
			llDeleteAbout,
			llFaq,
			llFollow,
			llPrivacy,
			llTerms,
			llTitle,
			navClose,
			tvAppName,
			tvCopyRight,
			tvVersion
		)
		this.setContentView(viewMain)
		
	}
	
	override fun initObservers(bundle: Bundle?) {
		
		val decorView = window.decorView as ViewGroup
		// LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend under the status bar while
		// keeping insets steady as bars show or hide.
		decorView.systemUiVisibility =
			View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		// Drawing bar backgrounds and clearing translucent status are both needed for
		// statusBarColor to take effect; the color is only set to transparent on Android 10 and
		// above.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			window.statusBarColor = Color.TRANSPARENT
		}
		// Re-applies system-window insets as padding on the decor's first child so content is not
		// covered by the status bar it now draws behind.
		decorView.getChildAt(0)?.apply {
			fitsSystemWindows = true
		}
		// Each listener receives this activity and an integer code.
		binding!!.footerLayout.setOnClickListener(ChatManageClickListener(this, 6))
		binding!!.bottomLayout.setOnClickListener(ChatClickListener(this, 4))
		binding!!.toolbarLayout.setOnClickListener(DispatchClickListener(this, 6))
		// Reads the app's own package info with flags 0, so no extra data is requested; a
		// NameNotFoundException is logged and yields null.
		val versionName: String? =
			try {
				AppState.application.packageManager.getPackageInfo(
					AppState.application.packageName,
					0
				).versionName
			} catch (e: PackageManager.NameNotFoundException) {
				e.printStackTrace()
				null
			}
		// The V prefix is joined directly to the name with no separator.
		binding!!.subtitleView.text = "V$versionName"
		binding!!.iconView.setOnClickListener(ActionClickListener(this, 5))
		binding!!.contentLayout.setOnClickListener(ChatAdapterClickListener(this, 6))
		// A long press on titleView goes to AboutLongClickListener, which consumes the event.
		binding!!.titleView.setOnLongClickListener(AboutLongClickListener(this))
	}
	
	override fun setupViews() = Unit
	
	/**
	 * ViewModelProvider returns the same AboutViewModel for this activity across configuration
	 * changes.
	 */
	override fun createViewModel() =
		ViewModelProvider(this)[AboutViewModel::class.java]
	
}

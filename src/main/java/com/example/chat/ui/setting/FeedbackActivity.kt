/*
 * Runs the feedback form. initParams inflates and checks the views, builds an
 * ActivityFeedbackBinding and registers a result contract with FeedbackResultCallback;
 * initObservers sets up edge-to-edge drawing, a delayed keyboard request, the log toggle and the
 * click and text listeners. Edits go through FeedbackTextWatcher, which reads this activity's
 * binding to update the counter and the continue button. Keyboard events hide or show tvContinue,
 * and taps outside a focused EditText close the keyboard. sendFeedbackEmail sends to the support
 * address, attaching a file through FileProvider when one exists.
 */
package com.example.chat.ui.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import app.activityresult.ResultIntentContract
import app.support.ActivityFeedbackBinding
import com.ai.lib.base.BaseActivity
import com.ai.lib.model.Constants
import com.ai.lib.utils.ActivityKeyboardListener
import com.example.chat.FeedbackResultCallback
import com.example.chat.LayoutIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.chatting.ActionClickListener
import com.example.chat.ui.setting.vm.FeedbackVm
import views.gone
import views.hideKeyboard
import views.visible
import java.io.File

class FeedbackActivity : BaseActivity<FeedbackVm>(), ActivityKeyboardListener.KeyboardListener {
	/**
	 * lateinit: any access before initParams assigns it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: ActivityFeedbackBinding
	
	override fun initParams(bundle: Bundle?) {
		val viewMain = layoutInflater.inflate(LayoutIds.activity_feedback, null, false)
		val editContentView: AppCompatEditText?
		val etName: EditText?
		val llTitle: RelativeLayout?
		val navClose: ImageView?
		val scrollView: NestedScrollView?
		val tvContinue: TextView?
		val tvInputTextCount: TextView?
		val tvLog: TextView?
		var id: Int
		// Each view is looked up and checked in turn; a missing one throws a NullPointerException
		// naming its resource entry.
		id = ViewIds.editContentView
		editContentView = viewMain.findViewById<View?>(id) as AppCompatEditText?
		if (editContentView == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.et_name
		etName = viewMain.findViewById<View?>(id) as EditText?
		if (etName == null) {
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
		id = ViewIds.scrollView
		scrollView = viewMain.findViewById<View?>(id) as NestedScrollView?
		if (scrollView == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tv_continue
		tvContinue = viewMain.findViewById<View?>(id) as TextView?
		if (tvContinue == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tv_input_text_count
		tvInputTextCount = viewMain.findViewById<View?>(id) as TextView?
		if (tvInputTextCount == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tvLog
		tvLog = viewMain.findViewById<View?>(id) as TextView?
		if (tvLog == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		// The layout root must be a FrameLayout or this cast fails.
		binding = ActivityFeedbackBinding(
			viewMain as FrameLayout,
			editContentView,
			etName,
			llTitle,
			navClose,
			scrollView,
			tvContinue,
			tvInputTextCount,
			tvLog
		)
		this.setContentView(viewMain)
		
		// Registration happens during creation because the Activity Result API throws if a
		// contract is registered after the activity has started.
		registerForActivityResult(
			ResultIntentContract(),
			FeedbackResultCallback(this)
		)
		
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
		// The request waits 400 ms so the edit field is attached and focused, since showSoftInput
		// is ignored while the view cannot yet take input; myLooper()!! throws off a looper
		// thread.
		Handler(Looper.myLooper() !!).postDelayed({
			val imm =
				this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
			imm?.showSoftInput(binding.editContentView, 0)
		}, 400)
		// tvLog starts selected; each click flips it.
		binding.tvLog.isSelected = true
		binding.navClose.setOnClickListener(ActionClickListener(this, 6))
		binding.editContentView.addTextChangedListener(FeedbackTextWatcher(this))
		binding.tvLog.setOnClickListener {
			it.apply {
				isSelected = ! isSelected
			}
		}
		binding.tvContinue.setOnClickListener(ClickHandler(this, 10))
		// Builds a keyboard listener with an empty callback and sets this activity as its
		// KeyboardListener, the interface behind onKeyboardShown and onKeyboardHidden.
		ActivityKeyboardListener(this) {}.listener = this
	}
	
	override fun setupViews() = Unit
	
	fun sendFeedbackEmail(subject: String?, emailBody: String?, attachment: File?) {
		// EXTRA_EMAIL takes a String array, so the single support address is wrapped in one.
		val mailto = arrayOf(Constants.SUPPORT_EMAIL)
		val emailIntent = Intent(Intent.ACTION_SEND)
		// The message/rfc822 type narrows the chooser toward email-capable apps.
		emailIntent.type = "message/rfc822"
		emailIntent.putExtra(Intent.EXTRA_EMAIL, mailto)
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
		emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)
		// A file is attached only when it is non-null, exists and is a regular file; otherwise the
		// email carries subject and body alone.
		if ( null != attachment) {
			if(attachment.exists() &&  attachment.isFile) {
				// The authority must match a FileProvider declared in the manifest, and
				// getUriForFile throws IllegalArgumentException for a file outside its configured
				// paths.
				val contentUri = FileProvider.getUriForFile(
					this,
					"$packageName.fileprovider",
					attachment
				)
				emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
				// Grants the receiving app temporary read access to the content URI.
				emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			}
		}
		// The chooser shows the app picker every time, not a remembered default email app.
		startActivity(Intent.createChooser(emailIntent, "Choose Email Client"))
	}
	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// Only ACTION_DOWN is checked, so the keyboard closes as a tap begins: with the focused
		// field's visible rect spanning y 200 to 320, a touch at y 800 hides it and one at y 250
		// leaves it open. super is always called, so the touch still reaches its target.
		if (ev?.action == MotionEvent.ACTION_DOWN) {
			val v = currentFocus
			if (v is EditText && !Rect().apply { v.getGlobalVisibleRect(this) }.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
				hideKeyboard(v)
			}
		}
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * tvContinue is hidden while the keyboard is shown and restored when it hides.
	 */
	override fun onKeyboardShown(keyboardHeight: Int) {
		binding.tvContinue.gone()
	}

	override fun onKeyboardHidden() {
		binding.tvContinue.visible()
	}


}

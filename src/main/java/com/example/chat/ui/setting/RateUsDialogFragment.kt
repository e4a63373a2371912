/*
 * Shows a full-screen rating dialog with a transparent background, five star images, a close icon
 * and an OK button. onCreateView builds a RateUsBinding by hand, onViewCreated attaches listeners
 * built from this fragment and integer codes, onStart adjusts the dialog window and onResume hands
 * the blur view the host activity's decor view. setRating redraws the stars, records the value and
 * enables OK. binding exists only between onCreateView and onDestroyView, and every access uses
 * !!, so calls outside that span throw.
 */
package com.example.chat.ui.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.support.RateUsBinding
import com.example.chat.DrawableRes
import com.example.chat.LayoutIds
import com.example.chat.StyleIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ChatBackClickListener
import com.example.chat.ui.chat.ChatClickListener
import com.example.chat.ui.chat.ChatManageClickListener
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.adapter.ChatAdapterClickListener
import com.example.chat.ui.chat.chatting.ActionClickListener
import com.example.chat.ui.chat.chatting.DispatchClickListener
import eightbitlab.com.blurview.BlurView
import views.applyBlur

class RateUsDialogFragment : DialogFragment() {
	/**
	 * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the destroyed
	 * view hierarchy.
	 */
	var binding: RateUsBinding? = null
	/**
	 * Readable anywhere but written only through setRating; stays 0 until setRating is called.
	 */
	var rating = 0
		private set
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setStyle must run before the dialog is created, which is why it sits in onCreate.
		setStyle(STYLE_NORMAL, StyleIds.FullscreenDialog)
	}
	
	
	override fun onResume() {
		super.onResume()
		// Repeated on every resume, passing the host activity's decor view as the root for the
		// blur view.
		binding!!.blurView.applyBlur(requireActivity().window.decorView as ViewGroup)
	}
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The lookups below fail fast with a NullPointerException naming any missing view's
		// resource entry.
		val viewMain = inflater.inflate(LayoutIds.dialog_rate_us, container, false)
		val blurView: BlurView?
		val ivBg: ImageView?
		val ivClose: ImageView?
		val ivStartFirst: ImageView?
		val ivStartFive: ImageView?
		val ivStartFourth: ImageView?
		val ivStartSecond: ImageView?
		val ivStartThird: ImageView?
		val tvOk: TextView?
		val tvTitle: TextView?
		var id: Int
		id = ViewIds.blurView
		blurView = viewMain.findViewById<View?>(id) as BlurView?
		if (blurView == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.iv_bg
		ivBg = viewMain.findViewById<View?>(id) as ImageView?
		if (ivBg == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.iv_close
		ivClose = viewMain.findViewById<View?>(id) as ImageView?
		if (ivClose == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.iv_startFirst
		ivStartFirst = viewMain.findViewById<View?>(id) as ImageView?
		if (ivStartFirst == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.iv_startFive
		ivStartFive = viewMain.findViewById<View?>(id) as ImageView?
		if (ivStartFive == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.iv_startFourth
		ivStartFourth = viewMain.findViewById<View?>(id) as ImageView?
		if (ivStartFourth == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.iv_startSecond
		ivStartSecond = viewMain.findViewById<View?>(id) as ImageView?
		if (ivStartSecond == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.iv_startThird
		ivStartThird = viewMain.findViewById<View?>(id) as ImageView?
		if (ivStartThird == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tv_ok
		tvOk = viewMain.findViewById<View?>(id) as TextView?
		if (tvOk == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		id = ViewIds.tv_title
		tvTitle = viewMain.findViewById<View?>(id) as TextView?
		if (tvTitle == null) {
			throw NullPointerException("Missing required view with ID: ".plus(viewMain.resources.getResourceName(id)))
		}
		// The dialog layout's root must be a FrameLayout or this cast fails.
		binding = RateUsBinding(
			viewMain as FrameLayout,
			blurView,
			ivBg,
			ivClose,
			ivStartFirst,
			ivStartFive,
			ivStartFourth,
			ivStartSecond,
			ivStartThird,
			tvOk,
			tvTitle
		)
		// Stretches the dialog window to fill the screen both ways; when dialog is null the safe
		// calls skip this.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		return binding!!.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
	
	
	override fun onStart() {
		super.onStart()
		// A transparent window background leaves only the layout's own content and blur visible.
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog?.apply {
			
			setCancelable(true)
			// Back presses and touches outside the content both cancel the dialog.
			setCanceledOnTouchOutside(true)
			window?.apply {
				// FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen's decor areas,
				// such as under the status bar.
				addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
			}
		}
	}
	
	
	@SuppressLint("Recycle")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Each star, the close icon and OK get a listener built from this fragment and an integer
		// code.
		binding!!.apply {
			ivClose.setOnClickListener(ChatBackClickListener(this@RateUsDialogFragment, 7))
			ivStartFirst.setOnClickListener(ChatManageClickListener(this@RateUsDialogFragment, 7))
			ivStartSecond.setOnClickListener(ChatClickListener(this@RateUsDialogFragment, 5))
			ivStartThird.setOnClickListener(DispatchClickListener(this@RateUsDialogFragment, 7))
			ivStartFourth.setOnClickListener(ActionClickListener(this@RateUsDialogFragment, 7))
			ivStartFive.setOnClickListener(ChatAdapterClickListener(this@RateUsDialogFragment, 7))
			tvOk.setOnClickListener(ClickHandler(this@RateUsDialogFragment, 11))
		}
	}
	
	/**
	 * Stars 1 through rating are lit and the rest dark, so rating 3 lights the first three and
	 * darkens the fourth and fifth. A value of 0 or below darkens all five and one above 5 lights
	 * all five, yet the value is stored unchanged and OK is enabled either way.
	 */
	fun setRating(rating: Int) {
		binding!!.apply {
			ivStartFirst.setImageResource(if (rating >= 1) DrawableRes.icon_star_light else DrawableRes.icon_star_dark)
			ivStartSecond.setImageResource(if (rating >= 2) DrawableRes.icon_star_light else DrawableRes.icon_star_dark)
			ivStartThird.setImageResource(if (rating >= 3) DrawableRes.icon_star_light else DrawableRes.icon_star_dark)
			ivStartFourth.setImageResource(if (rating >= 4) DrawableRes.icon_star_light else DrawableRes.icon_star_dark)
			ivStartFive.setImageResource(if (rating >= 5) DrawableRes.icon_star_light else DrawableRes.icon_star_dark)
			this@RateUsDialogFragment.rating = rating
			tvOk.isEnabled = true
		}
	}
	
	
}

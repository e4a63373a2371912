/*
 * Updates the feedback form after each edit through the activity's binding.
 */
package com.example.chat.ui.setting

import android.text.Editable
import android.text.TextWatcher

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher{
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	
	}
	
	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	
	}
	
	override fun afterTextChanged(editable: Editable?) {
		activity.apply {
			// The count uses trimmed length, so "  hi " gives 2/500, while the button checks
			// untrimmed text, so spaces alone enable it.
			val length = editable.toString().trim().length
			binding.tvInputTextCount.text = "$length/500"
			binding.tvContinue.isEnabled = binding.editContentView.text?.isNotEmpty() == true
		}
	}
}

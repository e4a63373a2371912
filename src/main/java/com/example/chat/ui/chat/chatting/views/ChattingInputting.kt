/*
 * Builds the chat input area for the activity: the constructor creates a ChattingInputEdit for
 * typed text, then init creates a VoiceInputController, given this object, and a
 * SelectFilesBinder, all sharing the same binding and view model. As a DefaultLifecycleObserver it
 * only acts on destroy, where the voice controller is taken off the default EventBus and stopped.
 */
package com.example.chat.ui.chat.chatting.views

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.support.ChattingBinding
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel
import com.example.chat.ui.chat.chatting.views.inputting.ChattingInputEdit
import com.example.chat.ui.chat.chatting.views.inputting.SelectFilesBinder
import com.example.chat.ui.chat.chatting.views.inputting.VoiceInputController
import org.greenrobot.eventbus.EventBus

class ChattingInputting(
    private val activity: AiBotChattingActivity,
    private val binding: ChattingBinding,
    model: AiBotChattingViewModel,
    private val listener: ChattingInputListener
) : DefaultLifecycleObserver {

    interface ChattingInputListener {
        fun onSendText(text: String)
        fun onInputTextChanged(text: String)
        fun onInputCleared()
    }

    var inputEdit: ChattingInputEdit? = ChattingInputEdit(activity, binding, model, listener)
    var voiceController: VoiceInputController?
    fun appendText(text: String) {
        inputEdit?.let {
            // Joins the current text and the new text with one space, e.g. "hi" plus "there" gives
            // "hi there"; the space is added even when the field holds no text.
            it.setInputText("${it.inputText} $text")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        voiceController?.let {
            EventBus.getDefault().unregister(it)
            it.stopListening()
        }
    }

    init {
        // Runs after the inputEdit initializer, because property initializers and init blocks
        // execute in declaration order.
        voiceController = VoiceInputController(activity, binding, model, this)
        SelectFilesBinder(activity, binding, model, listener)
    }
}

/*
 * Exercises AiBotChattingActivity through its views against the shared backend. It covers typed
 * questions with streamed replies, blank input, stopping a stream, an error followed by a retry,
 * saving on exit, text-to-speech, voice input and the attach popup. open() builds the activity and
 * waits until the greeting has finished typing, so every test starts from a single completed bot
 * item. waitUntil is the common pump: it advances the main looper in 50 ms steps and sleeps real
 * time so network threads can deliver. Request counts are always differences from a before value,
 * because the backend keeps every request of the run.
 */
package com.example.chat.ui.chat.chatting

import gate.openClickGate
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.database.AppDatabaseProvider
import backend.BackendStandIn
import backend.SharedBackend
import chat.messages.ChatItem
import com.amplitude.android.Amplitude
import com.example.chat.R
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.model.ChattingMsgState
import com.example.chat.ui.chat.chatting.model.ChattingPrintState
import dialog.ConfirmDialog
import gate.AccessGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration

/** The chat screen as a user meets it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AiBotChattingActivityTest {

    companion object {
        private lateinit var backend: BackendStandIn

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = SharedBackend.instance
        }

        /**
         * streamRequests filters the backend's log by this path, so each send should add exactly
         * one entry.
         */
        private const val STREAM = "/aiart/chatbot/session/completionStream"
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The speaker setting starts false in every test; the speaker test relies on this and
        // turns speech on with a single click.
        app.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit()
            .putString("userId", "100001")
            .putBoolean("chatting_setting_speaker_state", false)
            .commit()
        // The click gate is one object for the whole run; a click of an earlier test must not block this one.
        openClickGate()
    }

    private fun open(): AiBotChattingActivity {
        // The intent has no extras, so the screen opens with no theme code and no session id.
        val activity = Robolectric.buildActivity(
            AiBotChattingActivity::class.java,
            Intent(app, AiBotChattingActivity::class.java)
        ).setup().get()
        // the greeting types out first
        waitUntil("greeting printed") { replies(activity).firstOrNull()?.message?.printState == ChattingPrintState.PRINT_COMPLETED }
        return activity
    }

    /**
     * The condition is checked before each step, so a condition that is already true returns at
     * once. After 20 real seconds the AssertionError names what was being awaited.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun items(activity: AiBotChattingActivity): List<ChatItem> = activity.chattingRecycler!!.adapter.items

    private fun replies(activity: AiBotChattingActivity) = items(activity).filterIsInstance<BotMessageItem>()

    /**
     * Both checks are needed: the server may report success while the typewriter is still
     * printing, in which case printText would keep growing.
     */
    private fun lastReplyDone(activity: AiBotChattingActivity): Boolean {
        val message = replies(activity).last().message
        return message.msgState == ChattingMsgState.STATE_RESPONSE_SUCCESS.state &&
            message.printState == ChattingPrintState.PRINT_COMPLETED
    }

    private fun streamRequests() = backend.requests().filter { it.path() == STREAM }

    /** Every text the message list shows, top to bottom. */
    private fun shownTexts(activity: AiBotChattingActivity): List<String> {
        val list = activity.binding!!.messages.recyclerView
        // Only attached views are walked, so the list is scrolled to its last item and the looper
        // is idled to lay out the newest rows first.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ArrayList<String>()
        fun collect(view: View) {
            // A hidden view ends the walk for its whole subtree, so texts inside GONE or INVISIBLE
            // containers never count as shown.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(list)
        return texts
    }

    private fun send(activity: AiBotChattingActivity, text: String) {
        activity.binding!!.inputtingBar.inputEdit.setText(text)
        activity.binding!!.inputtingBar.sendButton.performClick()
    }

    /** The row views of an item of the list, scrolled into view. */
    private fun rowOf(activity: AiBotChattingActivity, item: ChatItem): View {
        val list: RecyclerView = activity.binding!!.messages.recyclerView
        // The index comes from the item's position in the adapter. The holder is looked up only
        // after scrolling and idling, because scrolling is what lays the row out.
        list.scrollToPosition(items(activity).indexOf(item))
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(items(activity).indexOf(item))!!.itemView
    }

    /** The row views of the newest reply. */
    private fun lastReplyRow(activity: AiBotChattingActivity): View = rowOf(activity, replies(activity).last())

    /** The colour of the bubble drawn behind a row's message text. */
    private fun bubbleColor(activity: AiBotChattingActivity, item: ChatItem): Int {
        var view: View = rowOf(activity, item).findViewById(R.id.message)!!
        // Walks up the parents from the message text until a view has a background; the first one
        // found is taken as the bubble.
        while (view.background == null) view = view.parent as View
        // defaultColor is the colour of the drawable's ColorStateList outside any special state,
        // which is its normal fill.
        return (view.background as GradientDrawable).color!!.defaultColor
    }

    @Test
    fun typedMessagesGetTheirRepliesStreamedIntoTheListInTurn() {
        val activity = open()
        // Counts are taken relative to this value, which also covers requests made while the
        // greeting was printed.
        val before = streamRequests().size

        send(activity, "what is a comet")
        waitUntil("first reply") { replies(activity).size == 2 && lastReplyDone(activity) }
        assertTrue(shownTexts(activity).any { it.contains("you said \"what is a comet\"") })

        send(activity, "and a meteor")
        // Each send adds one user item and one reply. Counting the greeting, the second answer
        // makes three bot items.
        waitUntil("second reply") { replies(activity).size == 3 && lastReplyDone(activity) }

        val shown = shownTexts(activity)
        assertTrue(shown.toString(), shown.any { it.contains("you said \"and a meteor\"") })
        // SelfMessageItems are the user's messages, listed in the order they were sent.
        assertEquals(listOf("what is a comet", "and a meteor"), items(activity).filterIsInstance<SelfMessageItem>().map { it.message.message })
        // replies[0] is the greeting, so the two answers sit at indices 1 and 2, and their texts
        // number them as message 1 and message 2 of the chat.
        assertTrue(replies(activity)[1].message.printText.contains("Message 1 of this chat"))
        assertTrue(replies(activity)[2].message.printText.contains("Message 2 of this chat"))
        // Two sends must add exactly two stream requests, with no duplicate requests and no extra
        // ones.
        assertEquals(before + 2, streamRequests().size)
        // the white texts stand on dark bubbles, the user's told apart from the bot's
        val bot = bubbleColor(activity, replies(activity)[2])
        val user = bubbleColor(activity, items(activity).filterIsInstance<SelfMessageItem>()[1])
        // A luminance below 0.1 on both bubbles means both are dark; bot != user makes sure the
        // two kinds still differ in colour.
        assertTrue(Color.luminance(bot) < 0.1f && Color.luminance(user) < 0.1f && bot != user)
    }

    @Test
    fun emptyInputSendsNothing() {
        val activity = open()
        val before = streamRequests().size

        // Three spaces are blank once trimmed.
        send(activity, "   ")
        // One simulated second and 300 real milliseconds give any request triggered by the click
        // time to be recorded before the count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(300)

        assertEquals(before, streamRequests().size)
        // Only the greeting remains in the list, and the send button is disabled for blank text.
        assertFalse(activity.binding!!.inputtingBar.sendButton.isEnabled)
        assertEquals(1, items(activity).size)
    }

    @Test
    fun stopMidStreamCutsTheReplyAndTellsTheServer() {
        val activity = open()
        // Eighty words, from word1 to word80, make the question long enough that the reply is
        // still printing when Stop is tapped.
        val question = (1..80).joinToString(" ") { "word$it" }
        send(activity, question)
        waitUntil("reply printing past 30 characters") {
            val reply = replies(activity).last().message
            // PRINT_GOING with more than 40 printed characters means the reply is mid-stream and
            // its Stop control should be showing.
            replies(activity).size == 2 && reply.printState == ChattingPrintState.PRINT_GOING && reply.printText.length > 40
        }

        // tvStop belongs to the newest reply's row and must be visible while that reply is
        // printing.
        val stop = lastReplyRow(activity).findViewById<View>(R.id.tvStop)!!
        assertEquals(View.VISIBLE, stop.visibility)
        // more chunks reach the main thread's queue before the tap is handled
        Thread.sleep(300)
        stop.performClick()
        waitUntil("streamstop sent") { backend.requests().any { it.path() == "/aiart/chatbot/session/streamstop" } }
        waitUntil("reply closed") { replies(activity).last().message.printState == ChattingPrintState.PRINT_COMPLETED }

        val reply = replies(activity).last().message
        assertEquals(ChattingMsgState.STATE_RESPONSE_SUCCESS.state, reply.msgState)
        // The phrase "Backwards it reads" must be absent from the cut reply. printText is passed
        // as the failure message, so a failure shows what was kept.
        assertFalse(reply.printText, reply.printText.contains("Backwards it reads"))
        val row = lastReplyRow(activity)
        // After the stop, the row hides Stop and shows Copy, the controls of a finished reply.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvStop)!!.visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvCopy)!!.visibility)

        // chunks still on their way when Stop was tapped change nothing: the chat sends again
        val before = streamRequests().size
        send(activity, "and after the stop")
        waitUntil("reply after the stop") { replies(activity).size == 3 && lastReplyDone(activity) }
        // Exactly one new stream request shows that chunks arriving late from the stopped stream
        // neither block the next send nor cause an extra one.
        assertEquals(before + 1, streamRequests().size)
        assertTrue(shownTexts(activity).any { it.contains("you said \"and after the stop\"") })
    }

    @Test
    fun failedRequestShowsAnErrorBubbleAndRetrySendsItAgain() {
        val activity = open()
        // Error code 500 is set for the next request, so the first send fails and the retry after
        // it gets a normal reply.
        backend.setNextErrorCode(500)
        send(activity, "will this fail")
        waitUntil("error bubble") {
            replies(activity).size == 2 && replies(activity).last().message.msgState == ChattingMsgState.STATE_RESPONSE_ERROR.state
        }
        val error = app.getString(R.string.chatting_message_response_error)
        // The error bubble must show the app's localized response-error string as visible text.
        assertTrue(shownTexts(activity).contains(error))

        lastReplyRow(activity).findViewById<View>(R.id.tvRetry)!!.performClick()
        waitUntil("reply after retry") { lastReplyDone(activity) }

        // Both the failed send and the retry carry the question in their request body, which makes
        // two matching requests.
        assertEquals(2, streamRequests().count { it.body().contains("will this fail") })
        // The retry reuses the failed reply's slot, so the list still holds two bot items: the
        // greeting and this answer.
        assertEquals(2, replies(activity).size)
        assertTrue(shownTexts(activity).any { it.contains("you said \"will this fail\"") })
    }

    @Test
    fun exitWithYesKeepsTheConversationInTheHistory() {
        val activity = open()
        send(activity, "remember this chat")
        waitUntil("reply") { replies(activity).size == 2 && lastReplyDone(activity) }

        activity.binding!!.titleBar.ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling after the back tap lets the fragment transaction commit before the dialog is
        // looked up by its "exit-dialog" tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("exit-dialog") as DialogFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.requireView().findViewById<View>(R.id.tvYes)!!.performClick()
        waitUntil("finished") { activity.isFinishing }

        val stored = runBlocking(Dispatchers.IO) {
            // The query uses the view model's session id, so only this conversation's stored rows
            // are checked.
            AppDatabaseProvider().database.chatMessageDao().getMessagesBySession(activity.viewModel.sessionId)
        }
        // msgFrom 2 marks the user's rows and 1 marks the bot's, as the two filters here use them.
        assertEquals(listOf("remember this chat"), stored.filter { it.msgFrom == 2 }.map { it.message })
        assertTrue(stored.any { it.msgFrom == 1 && it.message.contains("you said \"remember this chat\"") })
    }

    @Test
    fun speakerOnReadsTheReplyAloudAndOffStaysSilent() {
        val activity = open()
        // The speaker starts off (see setUp), so this click turns speech on before the question is
        // sent.
        activity.binding!!.titleBar.ivSpeaker.performClick()
        send(activity, "say this out loud")
        waitUntil("reply") { replies(activity).size == 2 && lastReplyDone(activity) }
        // Robolectric's TextToSpeech shadow records the most recent text passed to speak.
        val spoken = shadowOf(activity.ttsHelper!!.tts).lastSpokenText
        assertNotNull(spoken)
        // The spoken text is trimmed and compared as a prefix of the reply; printText is the
        // failure message.
        assertTrue(spoken, replies(activity).last().message.printText.startsWith(spoken.trim()))

        activity.binding!!.titleBar.ivSpeaker.performClick()
        // Clearing the record lets assertNull below prove that nothing was spoken after the second
        // click.
        shadowOf(activity.ttsHelper!!.tts).clearLastSpokenText()
        send(activity, "now stay quiet")
        waitUntil("second reply") { replies(activity).size == 3 && lastReplyDone(activity) }
        assertNull(shadowOf(activity.ttsHelper!!.tts).lastSpokenText)
    }

    private fun withRecognitionService() {
        // Registers a component answering RecognitionService.SERVICE_INTERFACE in the shadow
        // package manager, so a recognition service is found on the device.
        val service = ComponentName("com.example.recognizer", "com.example.recognizer.Service")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    @Test
    fun micWithPermissionPutsTheRecognizedTextIntoTheInput() {
        withRecognitionService()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open()

        activity.binding!!.inputtingBar.voiceButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Wraps the recognizer the activity created most recently, so its callbacks can be fired
        // by hand.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // Firing onReadyForSpeech must show the voice panel; firing onResults below must put the
        // first result into the input and hide the panel again.
        recognizer.triggerOnReadyForSpeech(Bundle())
        assertEquals(View.VISIBLE, activity.binding!!.voicePanel.inputTextVoice.visibility)
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("tell me a joke"))
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("tell me a joke", activity.binding!!.inputtingBar.inputEdit.text.toString().trim())
        assertEquals(View.GONE, activity.binding!!.voicePanel.inputTextVoice.visibility)
    }

    @Test
    fun micWithPermissionDeniedShowsTheSettingsDialog() {
        withRecognitionService()
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open()

        activity.binding!!.inputtingBar.voiceButton.performClick()
        // No system dialog answers the permission request, so the request is read back from the
        // shadow and the denial is passed to onRequestPermissionsResult by hand.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        // The denial must open a ConfirmDialog that shows the audio-permission text.
        assertTrue(dialog is ConfirmDialog && dialog.isShowing)
        assertEquals(
            app.getString(R.string.audio_permission_content),
            dialog.findViewById<TextView>(R.id.dialog_match_content)!!.text.toString()
        )
    }

    @Test
    fun attachPopupOpensAndItsThreeItemsRespond() {
        val activity = open()
        activity.binding!!.inputtingBar.selectFiles.root.performClick()

        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        // Events recorded before the clicks are skipped, so only these three taps count.
        val before = Amplitude.StandIn.events.size
        // All three icons are clicked on the same popup, and their events must carry Camera,
        // Gallery and File in that same order.
        for (id in listOf(R.id.ivCamera, R.id.ivGallery, R.id.ivFile)) {
            popup.contentView.findViewById<View>(id)!!.performClick()
        }
        val picked = Amplitude.StandIn.events.drop(before).filter { it.key == "InputPlusBtnAthCh" }.map { it.value["Attachment"] }
        assertEquals(listOf("Camera", "Gallery", "File"), picked)
    }
}

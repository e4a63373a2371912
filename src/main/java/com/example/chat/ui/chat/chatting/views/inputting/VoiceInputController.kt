/*
 * Runs speech-to-text input for the chat screen. A mic click (onMicClick) checks the RECORD_AUDIO
 * permission, requests it if missing, and then calls startListening. startListening lazily builds
 * a SpeechRecognizer wired to VoiceRecognitionListener. That listener switches the voice UI and
 * sends partial and final results to handleResults. handleResults buffers partials in
 * pendingResults and appends the chosen text to the ChattingInputting view. stopListening destroys
 * the recognizer so the next start builds a new one. The main-thread handler is shared with the
 * listener for delayed stops. An EventBus subscription starts listening when an
 * AudioPermissionEvent arrives and the permission is held.
 */
package com.example.chat.ui.chat.chatting.views.inputting

import android.Manifest
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import app.analytics.AnalyticsManager
import dialog.ConfirmDialog
import gate.AccessGate
import app.support.ChattingBinding
import app.util.WaveAnimationTask
import app.util.WaveUpdateListener
import com.ai.lib.eventbus.AudioPermissionEvent
import com.ai.lib.utils.AppState
import com.example.chat.StringIds
import com.example.chat.comm.view.vicewaveview.VoiceWaveView
import com.example.chat.comm.view.vicewaveview.WaveMode
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.chat.adapter.ChatAdapterClickListener
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.chat.chatting.AiBotChattingViewModel
import com.example.chat.ui.chat.chatting.views.ChattingInputting
import com.example.loglib.AILog
import com.example.loglib.Logger
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import views.CancelClickListener
import views.OkClickListener
import views.hideKeyboard

class VoiceInputController(
    private val activity: AiBotChattingActivity,
    val binding: ChattingBinding,
    model: AiBotChattingViewModel,
    private val inputting: ChattingInputting
) {

    val logger: Logger = AILog.tag("logAsr").build()
    /**
     * This main-looper handler is shared with VoiceRecognitionListener, which schedules the
     * delayed stop after speech ends; callbacks on it are cleared all at once with
     * removeCallbacksAndMessages(null).
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest non-empty partial hypothesis list, kept as a fallback for an empty final
     * result and emptied after each final result.
     */
    private val pendingResults: MutableList<String> = mutableListOf()
    /**
     * Null until startListening creates it and null again after stopListening destroys it, so each
     * session after a stop gets a fresh instance.
     */
    var recognizer: SpeechRecognizer? = null
    /**
     * Mirrors the argument of the last updateVoiceUi call; true while the voice panel is shown.
     */
    var listening = false
    /** Takes the answer to the permission request, handed over by the activity. */
    var onPermissionResult: ((Boolean) -> Unit)? = null

    init {
        binding.inputtingBar.voiceButton.setOnClickListener(ChatAdapterClickListener(this, 4))
        // Registration lets the @Subscribe onEvent below receive AudioPermissionEvent posts.
        EventBus.getDefault().register(this)
        // The installed RecognitionService list is only logged as a second availability check; API
        // 33 and up take the ResolveInfoFlags overload, older releases the int-flag one.
        val recognitionServiceList: List<ResolveInfo?> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) activity.packageManager.queryIntentServices(
                Intent(RecognitionService.SERVICE_INTERFACE),
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
            ) else activity.packageManager.queryIntentServices(
                Intent(RecognitionService.SERVICE_INTERFACE),
                PackageManager.MATCH_ALL
            )
        logger.i("isRecognitionAvailable  " + !recognitionServiceList.isEmpty())
        logger.i("isRecognitionAvailable  " + SpeechRecognizer.isRecognitionAvailable(activity))
        // Only isRecognitionAvailable decides whether the mic button is hidden; the service query
        // above does not.
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            binding.inputtingBar.voiceButton.setVisibility(View.GONE)
        }
        // voiceMask is visible only while updateVoiceUi(true) is in effect; its clicks go to a
        // ClickHandler built with this controller and the code 5.
        binding.voiceMask.setOnClickListener(ClickHandler(this, 5))
    }

    /**
     * Hides the keyboard, creates the recognizer on first use or after a stop, then starts a
     * free-form session with partial results. The voice UI itself is switched on later, by
     * onReadyForSpeech.
     */
    fun startListening() {
        logger.i("begin voice")
        hideKeyboard(binding.inputtingBar.inputEdit)
        if (recognizer == null) {
            logger.i("begin voice initSpeechRecognizer")
            // The secure setting names the device's chosen recognizer, and that service is used
            // when its value parses; otherwise the platform default recognizer is created.
            val systemRecognitionServiceComponentName: String? = Settings.Secure.getString(
                activity.getContentResolver(),
                "voice_recognition_service"
            )
            logger.i("system recognition service component name: $systemRecognitionServiceComponentName")
            var componentName: ComponentName? = null
            if (systemRecognitionServiceComponentName != null) {
                // The setting holds "package/class" of the recognition service
                val split: List<String> =
                    systemRecognitionServiceComponentName.split("/")
                // Only an exact two-part value is used, e.g. "a.b/a.b.Svc" gives
                // ComponentName("a.b", "a.b.Svc"); a value with no slash or with two slashes falls
                // back to the default recognizer.
                if (split.size == 2) {
                    componentName = ComponentName(split[0], split[1])
                }
            }
            recognizer = if (componentName == null) SpeechRecognizer.createSpeechRecognizer(
                activity.getApplicationContext()
            ) else SpeechRecognizer.createSpeechRecognizer(
                activity.getApplicationContext(),
                componentName
            )
            val speechRecognizer: SpeechRecognizer? = recognizer
            if (speechRecognizer != null) {
                // The listener is attached once per recognizer instance, right after it is
                // created.
                speechRecognizer.setRecognitionListener(VoiceRecognitionListener(this))
            }
        }
        // Any exception while starting is only logged; the recognizer is kept for the next attempt
        // and the UI is left unchanged.
        try {
            val activeRecognizer: SpeechRecognizer? = recognizer
            if (activeRecognizer != null) {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName())
                intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                // A single hypothesis per result is requested, which is what handleResults reads
                // with first() and last().
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                activeRecognizer.startListening(intent)
            }
        } catch (e: Exception) {
            logger.e("failed to start listening", e)
        }
    }

    /**
     * Resets the UI first, then stops and destroys the recognizer and drops the reference, so the
     * next startListening builds and wires a new one; with no recognizer it only resets the UI.
     */
    fun stopListening() {
        logger.i("destroySpeak")
        updateVoiceUi(false)
        val oldRecognizer: SpeechRecognizer? = recognizer
        if (oldRecognizer != null) {
            oldRecognizer.stopListening()
            oldRecognizer.destroy()
        }
        recognizer = null
    }

    /**
     * Non-empty partials replace pendingResults, and a non-empty final sends its first entry. An
     * empty or missing final list sends the last pending entry instead; an empty partial sends
     * nothing.
     */
    fun handleResults(bundle: Bundle?, isPartialResults: Boolean) {
        logger.d("onResults isPartialResults: $isPartialResults")
        var results: MutableList<String>? = null
        val recognized: List<String>? =
            bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (recognized != null && !recognized.isEmpty()) {
            logger.i("Recognize Result: $recognized")
            if (isPartialResults) {
                pendingResults.clear()
                pendingResults.addAll(recognized)
            } else {
                inputting.appendText(recognized.first())
                // The analytics event is logged only when the final list itself has text, not when
                // the pending fallback is used.
                AnalyticsManager.instance.logEvent("InputVoBtnSend")
            }
        } else {
            logger.i("Recognize Result: null")
            logger.i("Recognize pendingResult: $pendingResults")
            // The fallback applies only to a final call; e.g. partials ["hello"] followed by an
            // empty final append "hello".
            if (!isPartialResults && !pendingResults.isEmpty()) {
                results = pendingResults
            }
            results?.last()
                ?.let { inputting.appendText(it) }
        }
        // Every final call ends the session, whichever branch ran, and empties the buffer so old
        // partials cannot reach the next session.
        if (!isPartialResults) {
            stopListening()
            updateVoiceUi(false)
            pendingResults.clear()
        }
    }

    /**
     * While voice input is on, the panel and mask are shown and the edit field is disabled. When
     * off, the wave view is stopped and editing is re-enabled. Any exception from the views is
     * only printed.
     */
    fun updateVoiceUi(isVoice: Boolean) {
        listening = isVoice
        try {
            if (isVoice) {
                binding.voicePanel.inputTextVoice.setVisibility(View.VISIBLE)
                initWaveLines()
                binding.inputtingBar.inputEdit.setEnabled(false)
                binding.voiceMask.setVisibility(View.VISIBLE)
            } else {
                binding.voicePanel.inputTextVoice.setVisibility(View.GONE)
                binding.voicePanel.voiceWaveView.stop()
                binding.voiceMask.setVisibility(View.GONE)
                binding.inputtingBar.inputEdit.setEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call appends a new set of header, footer and body bars to the wave view's lists, then
     * starts its animation if it is not marked started.
     */
    private fun initWaveLines() {
        val wm: WindowManager =
            AppState.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metric: DisplayMetrics = DisplayMetrics()
        val display: Display? = wm.defaultDisplay
        display?.getMetrics(metric)
        // This is the number of bars that fit across the screen width. For example, 1080 px with
        // lineWidth 6 and lineSpace 6 gives 90.
        var waveCount: Int =
            (metric.widthPixels / (binding.voicePanel.voiceWaveView.lineWidth + binding.voicePanel.voiceWaveView.lineSpace)).toInt()
        if (waveCount > 100) {
            waveCount = 100
        }
        // Removes room for the 10 header and 10 footer bars; 90 leaves 70 body bars, and the 100
        // cap leaves at most 80.
        waveCount = waveCount + -10 + -10
        val waveView: VoiceWaveView = binding.voicePanel.voiceWaveView
        // Ten flat bars at each end, random bars in between
        for (i in 0..(10 - 1)) {
            waveView.checkValue(3)
            waveView.headerList.add(3)
        }

        for (i in 0..(10 - 1)) {
            waveView.checkValue(3)
            waveView.footerList.add(3)
        }

        // The range is empty when waveCount is zero or negative, e.g. a width fitting 15 bars
        // gives -5 and no body bars.
        for (i in 0..waveCount - 1) {
            // The body bars get random heights from 3 to 5 inclusive, while the edge bars are a
            // flat 3.
            val element: Int = (3..5).random()
            waveView.checkValue(element)
            waveView.bodyWaveList.add(element)
        }
        // The flag is set before the animation starts; once set, later calls only add bars.
        if (!waveView.isStarted) {
            waveView.isStarted = true
            when (waveView.waveMode) {
                WaveMode.LEFT_RIGHT -> {
                    // In left-right mode, a WaveAnimationTask is posted on the wave view's own
                    // handler.
                    waveView.lineTask = WaveAnimationTask(waveView)
                    waveView.handler.post(waveView.lineTask)
                }

                WaveMode.UP_DOWN -> {
                    // In up-down mode, the view's animator runs for its duration, reverses, and
                    // repeats without end, with WaveUpdateListener receiving each update.
                    waveView.valueAnimator.setDuration(waveView.duration)
                    waveView.valueAnimator.setRepeatMode(ValueAnimator.REVERSE)
                    waveView.valueAnimator.setRepeatCount(ValueAnimator.INFINITE)
                    waveView.valueAnimator.addUpdateListener(WaveUpdateListener(waveView))
                    waveView.valueAnimator.start()
                }

                else -> {}
            }
        }
    }

    @Subscribe
    fun onEvent(event: AudioPermissionEvent) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            logger.i("Denied Permission")
            return
        }
        logger.i("Granted Permission")
        startListening()
    }

    companion object {
        @JvmStatic
        fun onMicClick(controller: VoiceInputController, view: View) {
            if (AccessGate.instance.isBlocked()) {
            } else {
                AnalyticsManager.instance.logEvent("ChatDetailPgMicClick")
                AnalyticsManager.instance.logEvent("InputVoBtnClk")
                if (ContextCompat.checkSelfPermission(
                        controller.activity,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    val sources = arrayOf(Manifest.permission.RECORD_AUDIO)
                    // The callback is stored before the request so it is in place when the result
                    // is handed over; a later click replaces it.
                    controller.onPermissionResult =
                        { allGranted ->
                            if (allGranted) {
                                controller.logger.i("Granted Permission")
                                controller.startListening()
                            } else {
                                controller.logger.i("Denied Permission")
                                val context: Context = controller.activity
                                // Only a true result acts, opening this app's details page in
                                // system settings with request code 100; false does nothing.
                                val onDialogResult: (Boolean) -> Unit = { isConfirmClicked: Boolean ->
                                    if (isConfirmClicked) {
                                        controller.activity.startActivityForResult(
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                                                Uri.fromParts("package", controller.activity.getPackageName(), null)
                                            ),
                                            100
                                        )
                                    }
                                }
                                val dialogBuilder = ConfirmDialog.ConfirmDialogBuilder(context)
                                dialogBuilder.message = context.getString(StringIds.audio_permission_content)
                                val negativeText = context.getString(StringIds.do_not_allow)
                                val negativeListener = CancelClickListener(onDialogResult)
                                dialogBuilder.negativeText = negativeText
                                dialogBuilder.negativeListener = negativeListener
                                val positiveText = context.getString(StringIds.ok)
                                val positiveListener = OkClickListener(onDialogResult)
                                dialogBuilder.positiveText = positiveText
                                dialogBuilder.positiveListener = positiveListener
                                dialogBuilder.build().show()
                            }
                        }
                    // The answer comes back through the activity's onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(controller.activity, sources, 42)
                } else {
                    controller.logger.i("HAS Granted Permission")
                    controller.startListening()
                }
            }
        }
    }
}

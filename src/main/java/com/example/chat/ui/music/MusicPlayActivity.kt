/*
 * Plays one audio track from the sourceUrl intent extra, shows its progress on a seek bar, and
 * pulses the background image's alpha. initParams inflates the binding. initObservers then sets up
 * the window, the animator and the click handlers. Only when a URL is present does it call
 * startPlaying on the IO dispatcher, then wire up the seek bar and a 500 ms progress timer. The
 * timer task and SeekBarListener share isTracking. onDestroy stops the timer and releases the
 * player.
 */
package com.example.chat.ui.music

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.support.ActivityMusicPlayBinding
import com.ai.lib.base.BaseActivity
import com.ai.lib.mediaplayer.AiAudioManager
import com.ai.lib.mediaplayer.AiAudioStatues
import com.ai.lib.mediaplayer.PlaybackListener
import com.example.chat.ui.chat.ChatBackClickListener
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.explore.vm.ExploreSeeAllViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicPlayActivity : BaseActivity<ExploreSeeAllViewModel>(), PlaybackListener,
    MediaPlayer.OnCompletionListener {
    override fun initParams(bundle: Bundle?) {
        binding = ActivityMusicPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    lateinit var binding: ActivityMusicPlayBinding
    var sourceUrl: String? = null

    override fun initObservers(bundle: Bundle?) {
        //全面屏状态栏与导航栏
        val decorView = window.decorView as ViewGroup
        // Content is laid out behind the status bar, and fitsSystemWindows on the root child below
        // pads it back out from under the bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置为透明的状态栏
            window.statusBarColor = Color.TRANSPARENT
        }
        decorView.getChildAt(0)?.fitsSystemWindows = true
        //背景动画
        alphaAnimator.setDuration(2000)
        alphaAnimator.setInterpolator(PulseInterpolator())
        alphaAnimator.repeatCount = ValueAnimator.INFINITE
        binding.navClose.setOnClickListener(
            ClickHandler(
                this,
                9
            )
        )
        sourceUrl = intent?.getStringExtra("sourceUrl")
        // Without a URL the screen keeps only the close button and background, and no callbacks,
        // play button handler or timer are set.
        if (TextUtils.isEmpty(sourceUrl)) return
        audioManager.callback = this
        audioManager.completionListener = this
        //准备播放\ 播放暂停按钮
        binding.ivPlayButton.setOnClickListener(
            ChatBackClickListener(
                this,
                6
            )
        )
        lifecycleScope.launch {
            // lifecycleScope resumes on the main thread after the IO call, so the view updates
            // below run there. The elvis return ends the coroutine when the let yields null.
            sourceUrl?.let { withContext(Dispatchers.IO) { audioManager.startPlaying(it) } } ?: return@launch
            binding.ivPlayButton.isSelected = true
            // Positions are treated as milliseconds and divided by 1000 before formatTime, so a
            // duration of 215000 shows as 03:35.
            binding.seekbar.max = audioManager.duration
            val duration = binding.seekbar.max / 1000
            val progress = audioManager.currentPosition
            binding.tvStart.text = formatTime(progress / 1000)
            binding.tvEnd.text = formatTime(duration)
            binding.seekbar.setOnSeekBarChangeListener(SeekBarListener(this@MusicPlayActivity))
            // The first run is immediate, then every 500 ms. A TimerTask cannot be scheduled
            // twice, so this block must run only once.
            timer.schedule(progressTask, 0, 500)
            Log.d(logTag, "携程准备完毕")
        }
        Log.d(logTag, "initView: ")
    }

    internal var isTracking = false
    private val timer = Timer()
    //定时器
    private val progressTask = object : TimerTask() {
        // Runs on the Timer's own thread. Setting progress reaches
        // SeekBarListener.onProgressChanged with fromUser false. While the user drags, isTracking
        // is true and this update is skipped, so the thumb stays under the finger.
        override fun run() {
            if (!isTracking) {
                binding.seekbar.progress = audioManager.currentPosition
            }
        }
    }

    /**
     * Converts whole seconds to mm:ss with two-digit padding: 75 gives 01:15, 605 gives 10:05 and
     * 7 gives 00:07. Minutes are not capped, so 6000 gives 100:00.
     */
    fun formatTime(time: Int): String {//00:00
        return if (time >= 60) {
            val minutes = time / 60
            val seconds = time % 60
            if (minutes < 10) {
                if (seconds < 10) {
                    "0$minutes:0$seconds"
                } else "0$minutes:$seconds"
            } else {
                if (seconds < 10) {
                    "$minutes:0$seconds"
                } else "$minutes:$seconds"
            }
        } else if (time in 0..9) {
            "00:0$time"
        } else {
            "00:$time"
        }
    }

    val logTag = "MusicPlayActivity"
    val audioManager = AiAudioManager()
    override fun setupViews() {}

    //前三分之一周期渐亮，其余时间按平方渐暗
    private class PulseInterpolator : TimeInterpolator {
        private val origin = 0f
        private val riseFraction = 1 / 3f
        override fun getInterpolation(input: Float): Float {
            val time = input * PULSE_PERIOD

            // The bound reduces to 2, so the rise covers time 0 to 2. The sine argument runs from
            // -pi/2 to pi/2, giving 0 at time 0, 0.5 at time 1 and 1 at time 2.
            val toReturn = if (time >= origin && time < (1 - (1 - riseFraction)) * PULSE_PERIOD) {
                val total = PULSE_PERIOD * riseFraction
                0.5 * Math.sin((Math.PI / total) * (time - total / 2 - origin)) + 0.5
            } else {
                val rest = 1 - riseFraction
                if (time >= (1 - rest) * PULSE_PERIOD && time < PULSE_PERIOD) {
                    // A half sine over the remaining 4 units falls from 1 at time 2 to 0 at time
                    // 6. Squaring deepens the low end: at time 4, 0.5 becomes 0.25. An input of
                    // exactly 1 lands in the final 0 branch.
                    Math.pow(
                        0.5 * Math.sin((Math.PI / (rest * PULSE_PERIOD)) * (time - (3 - riseFraction) * PULSE_PERIOD / 2 - origin)) + 0.5,
                        2.0
                    )
                } else 0.0
            }

            return toReturn.toFloat()

        }

        companion object {
            private val PULSE_PERIOD = 6 * 1f
        }

    }

    /**
     * Lazy because binding exists only after initParams.
     */
    private val alphaAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivBg, "alpha", 0.2f, 1f)
    }


    override fun onStatusError(mediaStatues: AiAudioStatues, e: Exception?) {
        Log.d(logTag, "onError: $e")
    }


    override fun onCompletion(mp: MediaPlayer?) {
        if (isFinishing || isDestroyed) return
        binding.ivPlayButton?.isSelected = false
    }

    /**
     * Cancelling the Timer before release means no later run queries the released player.
     */
    override fun onDestroy() {
        Log.d(logTag, "onDestroy: ")
        super.onDestroy()
        progressTask.cancel()
        timer.cancel()

        audioManager.release()

    }

    override fun onStart() {
        super.onStart()
        // start() restarts the pulse from its beginning rather than resuming where onStop paused
        // it.
        alphaAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        alphaAnimator.pause()
    }

    companion object {
        const val START_POSITION = 0
    }
}

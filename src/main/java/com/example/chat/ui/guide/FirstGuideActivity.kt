/*
 * Runs a four-step onboarding screen: initParams inflates the layout and builds the view binding
 * by hand, and the later setup steps read that binding through `binding!!`. updateGuidePage uses
 * `currentPage` to choose the image, the two-part title, the texts, the divider size and colour,
 * and the analytics event for each step. The first step shows a terms line whose two linked
 * phrases open web pages, and steps 2 to 4 hide that line. An `ActivateEvent` received through
 * EventBus with `success` set triggers a user-info query, whose state setupViews observes. The
 * first-install timestamp is written to shared preferences once and never overwritten.
 */
package com.example.chat.ui.guide

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView

import app.analytics.AnalyticsManager
import app.codec3.ActivationObserver
import app.codec3.GuideInsetsListener
import app.support.ActivityFirstGuideBinding
import app.transition.DrawableCrossFadeFactory

import com.ai.lib.base.BaseActivity
import com.ai.lib.eventbus.ActivateEvent
import com.ai.lib.model.Constants
import com.ai.lib.utils.AppState
import com.bumptech.glide.Glide
import com.example.chat.ColorRes
import com.example.chat.DrawableIds
import com.example.chat.DrawableRes
import com.example.chat.LayoutIds
import com.example.chat.StringIds
import com.example.chat.ViewIds
import com.example.chat.ui.chat.ClickHandler
import com.example.chat.ui.guide.vm.FirstGuideViewModel
import com.example.loglib.AILog
import com.example.loglib.Logger

import org.greenrobot.eventbus.Subscribe

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import views.gone

import app.startup.ViewBindings as ViewLookup

import gate.AccessGate

/**
 * 首次引导页（4步）
 */
class FirstGuideActivity : BaseActivity<FirstGuideViewModel>() {

    /**
     * Needs `binding` to be set already, because every access here uses `binding!!`, which throws
     * if initParams has not run. It sets up edge-to-edge insets, the terms text, the button
     * listener and the first page, then records the install time.
     */
    override fun initObservers(savedInstanceState: Bundle?) {
        // Layout setup
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val rootView = window.decorView
        val insetsListener = GuideInsetsListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener)

        // Terms / Privacy link text
        val spannable = SpannableStringBuilder()
        // The result reads "terms_1 + link + and + link", with single spaces added so the plain
        // text and the link phrases do not run together.
        spannable.append(SpannableString(getString(StringIds.terms_1) + " "))
        val policyText = getString(StringIds.terms_2)
        // Type 2 falls into the non-1 branch of TermsLinkSpan, so this phrase opens
        // `Constants.URL_Policy` when tapped.
        spannable.append(createLinkText(policyText, 2))
        spannable.append(SpannableString(" " + getString(StringIds.terms_and) + " "))
        val termsText = getString(StringIds.terms_3)
        // Type 1 opens `Constants.URL_Terms` when tapped.
        spannable.append(createLinkText(termsText, 1))

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans, and
        // the links would not respond.
        binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvTerms.text = spannable
        binding!!.nameView.setOnClickListener(ClickHandler(this, 7))

        // Renders page 1 at startup, since `currentPage` starts at 1.
        updateGuidePage()

        // 首次安装时间只记录一次
        val installTimeKey = "firstInstallTime"
        // The timestamp is written only when the preferences file does not yet hold the key, so
        // later launches keep the first value stored.
        if (TextUtils.isEmpty(installTimeKey) ||
            !AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).contains(installTimeKey)
        ) {
            val now = System.currentTimeMillis()
            AppState.application.getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE).edit()
                .putLong(installTimeKey, now).apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before `super.onCreate`, so the flag is already set during everything that call
        // runs.
        useEventBus = true
        super.onCreate(savedInstanceState)
    }

    /**
     * Takes a parameter of type `Any`, so it receives every posted event type; it logs each one
     * but acts only on an `ActivateEvent` whose `success` is true.
     */
    @Subscribe
    fun onEvent(event: Any) {
        AILog.tag("logUser").i(" event ${event.javaClass}")
        if (event is ActivateEvent && event.success) {
            // The outcome arrives through `userInfoState`, which setupViews observes with
            // ActivationObserver.
            viewModel.queryUserInfo()
        }
    }

    /**
     * Looks up each required child in a fixed order, and only builds the binding and sets the
     * content view once all ten have been found.
     */
    override fun initParams(savedInstanceState: Bundle?) {
        val rootView = layoutInflater.inflate(LayoutIds.activity_first_guide, null, false) as ConstraintLayout
        // 依次查找子 View，缺失时抛出异常并带上资源名
        var missingId = ViewIds.iv_guide_gif
        val iconView = ViewLookup.findChildViewById(rootView, missingId) as AppCompatImageView?
        if (iconView != null) {
            missingId = ViewIds.ll_bottom
            val bottomLayout = ViewLookup.findChildViewById(rootView, missingId) as LinearLayoutCompat?
            if (bottomLayout != null) {
                missingId = ViewIds.scrollView
                val scrollView = ViewLookup.findChildViewById(rootView, missingId) as NestedScrollView?
                if (scrollView != null) {
                    missingId = ViewIds.tv_continue
                    val nextView = ViewLookup.findChildViewById(rootView, missingId) as AppCompatTextView?
                    if (nextView != null) {
                        missingId = ViewIds.tv_guide_desc
                        val descView = ViewLookup.findChildViewById(rootView, missingId) as TextView?
                        if (descView != null) {
                            missingId = ViewIds.tv_guide_title_line_1
                            val titleLine1View = ViewLookup.findChildViewById(rootView, missingId) as TextView?
                            if (titleLine1View != null) {
                                missingId = ViewIds.tv_guide_title_line_2
                                val titleLine2View = ViewLookup.findChildViewById(rootView, missingId) as TextView?
                                if (titleLine2View != null) {
                                    missingId = ViewIds.tv_terms
                                    val termsView = ViewLookup.findChildViewById(rootView, missingId) as TextView?
                                    if (termsView != null) {
                                        missingId = ViewIds.tv_title_bg
                                        val titleBgView = ViewLookup.findChildViewById<View>(rootView, missingId)
                                        if (titleBgView != null) {
                                            // The inflated root is passed twice, as the first two
                                            // constructor arguments.
                                            binding = ActivityFirstGuideBinding(
                                                rootView, rootView, iconView, bottomLayout, scrollView, nextView,
                                                descView, titleLine1View, titleLine2View, termsView, titleBgView
                                            )
                                            setContentView(rootView)
                                            // Returning here is the only way out of the method
                                            // without an exception; any null lookup falls through
                                            // to the throw.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // `getResourceName` turns the numeric ID into its readable resource name for the error
        // message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        viewModel.userInfoState.observe(this, ActivationObserver(this))
    }

    /**
     * Calls `gone()` from `views` on the terms view; pages 2 to 4 call this, and page 1 leaves the
     * terms visible.
     */
    fun hideTerms() {
        binding!!.let { b ->
            b.tvTerms.gone()
        }
    }

    /**
     * Builds a title from two strings: the first stays in the default colour, and the second is
     * padded with a space on each side and tinted in full. For example, if the second string is
     * "AI", then `str2` is " AI ", with length 4, and the colour span covers indices 0 to 4,
     * including both spaces.
     */
    fun setHighlightedTitle(titleRes1: Int, titleRes2: Int, colorRes: Int) {
        val ss = SpannableStringBuilder()
        val ssb1 = SpannableString(getString(titleRes1))
        ss.append(ssb1)
        val str2 = " " + getString(titleRes2) + " "
        val span2 = SpannableString(str2)
        // Reads the colour through the activity theme, so any theme-dependent colour resource
        // resolves against this screen's theme.
        val color = getResources().getColor(colorRes, getTheme())
        span2.setSpan(ForegroundColorSpan(color), 0, str2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.append(span2)
        binding!!.detailView.movementMethod = LinkMovementMethod.getInstance()
        binding!!.detailView.text = ss
    }

    /**
     * Covers the whole text with two spans: a clickable TermsLinkSpan carrying `type`, and a
     * foreground colour of `color_2DB779`. For an empty `text`, both spans cover the range 0 to 0.
     */
    fun createLinkText(text: String, type: Int): SpannableString {
        val spanText = SpannableString(text)
        val terms = TermsLinkSpan(type, this)
        spanText.setSpan(terms, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = resources.getColor(ColorRes.color_2DB779, theme)
        spanText.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanText
    }

    /**
     * Keeps a reference to the activity so that `onClick` can start the browser intent from it.
     */
    class TermsLinkSpan(private val type: Int, private val activity: FirstGuideActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Returns without doing anything while `AccessGate.instance.isBlocked()` is true, so
            // tapping the link has no effect in that state.
            if (AccessGate.instance.isBlocked()) return
            // type=1: Terms of Service, type=else: Privacy Policy
            val url = if (type == 1) Constants.URL_Terms else Constants.URL_Policy
            // Any exception from starting the view intent is swallowed, for example an
            // `ActivityNotFoundException` when nothing can handle the URL; the tap then does
            // nothing.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Set by initParams and cleared in onDestroy; any `binding!!` access outside that window
     * throws a NullPointerException.
     */
    var binding: ActivityFirstGuideBinding? = null
    val logger: Logger = AILog.tag("FirstGuideActivity").build()
    /**
     * Holds the step number that updateGuidePage renders; only values 1 to 4 match its branches.
     */
    var currentPage = 1

    /**
     * Loads the drawable with Glide and applies a DrawableCrossFadeFactory, built with 300 and
     * false, as the drawable transition for the request.
     */
    fun loadImage(iconRes: Int) {
        val requestBuilder = Glide.with(this)
            .load(iconRes)
        val options = DrawableTransitionOptions()
        options.transition(DrawableCrossFadeFactory(300, false))
        requestBuilder.transition(options).into(binding!!.avatarView)
    }

    /**
     * Three `when` blocks run on the same `currentPage`: content, divider, then analytics. For a
     * value outside 1 to 4, such as PAGE_NONE, no branch matches, and the views, divider and
     * analytics are all left untouched.
     */
    fun updateGuidePage() {
        when (currentPage) {
            1 -> {
                binding!!.contentRoot.setBackgroundResource(DrawableRes.bg_splash)
                loadImage(DrawableIds.guide_1)
                setHighlightedTitle(
                    StringIds.guide_1_title_line_1, StringIds.guide_1_title_line_1_2, ColorRes.color_8FE527
                )
                binding!!.statusTextView.text = getString(StringIds.guide_1_title_line_2)
                binding!!.timeView.text = getString(StringIds.guide_1_desc)
                binding!!.nameView.text = getString(StringIds.next)
            }
            2 -> {
                binding!!.contentRoot.setBackgroundResource(DrawableRes.bg_splash)
                loadImage(DrawableIds.guide_2)
                setHighlightedTitle(
                    StringIds.guide_2_title_line_1, StringIds.guide_2_title_line_1_2, ColorRes.color_8FE527
                )
                binding!!.statusTextView.text = getString(StringIds.guide_2_title_line_2)
                binding!!.timeView.text = getString(StringIds.guide_2_desc)
                binding!!.nameView.text = getString(StringIds.next)
                hideTerms()
            }
            3 -> {
                binding!!.contentRoot.setBackgroundResource(DrawableRes.bg_splash)
                loadImage(DrawableIds.guide_3)
                setHighlightedTitle(
                    StringIds.guide_3_title_line_1, StringIds.guide_3_title_line_1_2, ColorRes.color_8FE527
                )
                binding!!.statusTextView.text = getString(StringIds.guide_3_title_line_2)
                binding!!.timeView.text = getString(StringIds.guide_3_desc)
                binding!!.nameView.text = getString(StringIds.next)
                hideTerms()
            }
            4 -> {
                binding!!.contentRoot.setBackgroundResource(DrawableRes.bg_splash)
                setHighlightedTitle(
                    StringIds.guide_4_title_line_1, StringIds.guide_4_title_line_1_2, ColorRes.color_8FE527
                )
                binding!!.statusTextView.text = getString(StringIds.guide_4_title_line_2)
                loadImage(DrawableIds.guide_4)
                binding!!.timeView.text = getString(StringIds.guide_4_desc)
                binding!!.nameView.text = getString(StringIds.next)
                hideTerms()
            }
        }
        val itemView = binding!!.dividerView
        // The cast requires the divider's layout params to be `ConstraintLayout.LayoutParams`; any
        // other parent type would throw a ClassCastException.
        val layoutParams: ViewGroup.MarginLayoutParams = itemView.layoutParams as ConstraintLayout.LayoutParams
        when (currentPage) {
            1 -> {
                // Converts dp to pixels by multiplying by the density and adding 0.5 before
                // truncating, which rounds to the nearest pixel. At density 2.0, 140 dp gives
                // 280.5, stored as 280 px; at density 2.75, 11 dp gives 30.75, stored as 30 px.
                layoutParams.height = (11.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                layoutParams.width = (140.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                binding!!.dividerView.setBackgroundColor(getResources().getColor(ColorRes.color_186342, getTheme()))
            }
            2 -> {
                layoutParams.height = (11.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                // Only the width changes between pages: 140, 168, 184 and 195 dp. The height stays
                // 11 dp on every page.
                layoutParams.width = (168.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                binding!!.dividerView.setBackgroundColor(getResources().getColor(ColorRes.color_186342, getTheme()))
            }
            3 -> {
                layoutParams.height = (11.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                layoutParams.width = (184.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                // Pages 3 and 4 use their own divider colours, while pages 1 and 2 share
                // `color_186342`.
                binding!!.dividerView.setBackgroundColor(getResources().getColor(ColorRes.color_2E84B8_14trans, getTheme()))
            }
            4 -> {
                layoutParams.height = (11.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                layoutParams.width = (195.0f * AppState.application.getResources().getDisplayMetrics().density + 0.5f).toInt()
                binding!!.dividerView.setBackgroundColor(getResources().getColor(ColorRes.color_2EB879_14trans, getTheme()))
            }
        }

        when (currentPage) {
            1 -> {
                // Each page logs its own event name with no extra pairs, so reopening the same
                // page logs that event again.
                AnalyticsManager.instance.logEventWithPairs("OnbPgSh1")
            }
            2 -> {
                AnalyticsManager.instance.logEventWithPairs("OnbPgSh2")
            }
            3 -> {
                AnalyticsManager.instance.logEventWithPairs("OnbPgSh3")
            }
            4 -> {
                AnalyticsManager.instance.logEventWithPairs("OnbPgSh4")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after `super.onDestroy()`, so the binding stays available for anything that call
        // runs and is released afterwards.
        binding = null
    }

    companion object {
        /**
         * No branch of updateGuidePage handles 0, so a `currentPage` of this value renders nothing
         * and logs no event.
         */
        const val PAGE_NONE = 0
    }
}

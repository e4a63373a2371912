/*
 * Hosts the subscription screen. start launches the activity with an open-from tag. On first
 * creation the activity lays its window out edge to edge and adds an ArtSubFragment that carries
 * the same tag. All of this runs in initObservers, since initParams and setupViews are empty.
 */
package com.example.chat.ui.sub

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.viewmodel.LoadingViewModel
import com.ai.lib.base.BaseActivity
import com.ai.lib.model.Constants

class ArtSubActivity : BaseActivity<LoadingViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent(context, ArtSubActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY_OPEN_FROM, from)
            context.startActivity(intent)
        }
    }

    override fun initParams(savedInstanceState: Bundle?) {
    }

    override fun setupViews() {
    }

    override fun initObservers(savedInstanceState: Bundle?) {
        with(window) {
            with(decorView as ViewGroup) {
                // These layout flags let content draw under the status bar while the inset size
                // stays stable.
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Clearing translucent status while drawing bar backgrounds lets statusBarColor take
            // effect, and on Android 10 and above that color is set to transparent.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                statusBarColor = Color.TRANSPARENT
            }

            (decorView as ViewGroup).getChildAt(0)?.fitsSystemWindows = true
        }
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState != null) return
        // The open-from extra is copied under the same key, and a missing extra is passed on as
        // null.
        val fragment = ArtSubFragment()
        fragment.arguments = Bundle().apply {
            putString(
                Constants.INTENT_KEY_OPEN_FROM,
                intent.getStringExtra(Constants.INTENT_KEY_OPEN_FROM)
            )
        }
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "sub")
            .commit()
    }

}

/*
 * Picks the first screen from a saved flag and closes itself at once.
 */
package com.example.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.chat.ui.guide.FirstGuideActivity

/** The launcher: the first launch goes to the guide, every later one to the main screen. */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_splash)
        val sp = getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)
        // hasEnterGuide defaults to false, so the guide opens until something stores true.
        val next = if (sp.getBoolean("hasEnterGuide", false)) MainActivity::class.java else FirstGuideActivity::class.java
        startActivity(Intent(this, next))
        // Finishing keeps the splash off the back stack.
        finish()
    }
}

/*
 * Switches the main screen's tabs by fragment visibility. The navigation listener maps a menu id
 * to a BottomItem. In one transaction, showTab hides the other tabs' fragments and shows this one,
 * or adds it the first time, tagged with the item's name so it can be found again.
 */
package com.example.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.support.MainActivityBinding
import com.example.chat.ui.chat.ChatFragment
import com.example.chat.ui.explore.ExploreFragment
import com.example.chat.ui.history.HistoryFragment
import com.example.chat.ui.setting.SettingFragment

/**
 * The main screen: the bottom navigation's four tabs, each a fragment added once to the host
 * container and then shown or hidden, so a tab keeps its state and gets onHiddenChanged.
 */
class MainActivity : SimpleActivity<MainViewModel>() {
    lateinit var binding: MainActivityBinding

    override fun initParams(savedInstanceState: Bundle?) {
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
    }

    override fun initObservers(savedInstanceState: Bundle?) {
        val navView = binding.navView
        navView.setOnItemSelectedListener {
            // first throws if a menu id has no BottomItem, so the menu ids and BottomItem ids must
            // match. Returning true keeps the selection.
            showTab(BottomItem.values().first { item -> item.id == it.itemId })
            true
        }
        // After recreation the fragment manager restores the tagged fragments, so this finds them
        // and adds no duplicates.
        showTab(BottomItem.values().first { it.id == navView.selectedItemId })
    }

    /** Hides every other tab's fragment and shows this tab's, adding it on first use. */
    private fun showTab(item: BottomItem) {
        val transaction = supportFragmentManager.beginTransaction()
        for (other in BottomItem.values()) {
            if (other == item) continue
            supportFragmentManager.findFragmentByTag(other.name)?.let { transaction.hide(it) }
        }
        val fragment = supportFragmentManager.findFragmentByTag(item.name)
        if (fragment == null) {
            transaction.add(ViewIds.nav_host_fragment_activity_main, createFragment(item), item.name)
        } else {
            transaction.show(fragment)
        }
        // commit is asynchronous, so the fragment is not attached yet when showTab returns.
        transaction.commit()
    }

    private fun createFragment(item: BottomItem): Fragment = when (item) {
        BottomItem.HOME -> ChatFragment()
        BottomItem.EXPLORE -> ExploreFragment()
        BottomItem.HISTORY -> HistoryFragment()
        BottomItem.SETTING -> SettingFragment()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}

package com.example.chat.ui.explore

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.SharedBackend
import com.ai.lib.model.Constants
import com.example.chat.R
import gate.openClickGate
import com.example.chat.MainActivity
import com.example.chat.ViewIds
import com.example.chat.ui.chat.chatting.AiBotChattingActivity
import com.example.chat.ui.rows
import com.example.chat.ui.settle
import com.example.chat.ui.sub.ArtSubActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The explore tab: categories with four themes each, "change", see all, and search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ExploreTest {
    companion object {
        init {
            // The run's one stand-in: the app's Retrofit client keeps the base URL it was first built with.
            SharedBackend.instance
        }
    }

    /**
     * Read through the application, so values written here are the ones the app reads from the
     * same preferences file.
     */
    private val sp get() = RuntimeEnvironment.getApplication().getSharedPreferences("ai_art_sp", Context.MODE_PRIVATE)

    @Before
    fun loggedInUser() {
        // commit writes synchronously, so both values are in place before any activity is built.
        sp.edit().putString("userId", "100001").putBoolean("hasEnterGuide", true).commit()
        // The click gate is one object for the whole run; a click of an earlier test must not block this one.
        openClickGate()
    }

    /**
     * Throws a NullPointerException when the row lacks the view.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /**
     * Each category row holds its own inner list, and its bound rows are the themes shown at that
     * moment.
     */
    private fun themes(row: View) = rows(row.findViewById(ViewIds.rv_explore_child)!!).map { text(it, ViewIds.tv_prompt_title) }

    /** The main screen on its explore tab, once the categories have arrived. */
    private fun exploreTab(): Pair<MainActivity, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(ViewIds.nav_view)!!.selectedItemId = R.id.navigation_explore
        // Lets the tab switch and the fragment it shows run before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(ViewIds.rv_explores)!!
        // Waiting on the fourth row's themes as well as on the row count makes sure the last
        // category has bound its inner list, not only its title.
        settle { rows(list).size == 4 && themes(rows(list)[3]).isNotEmpty() }
        return main to list
    }

    @Test
    fun categoriesShowFourThemesAndChangeShowsTheNext() {
        val (_, list) = exploreTab()
        assertEquals(listOf("Daily Life", "Learning", "Fun & Creative", "Famous Minds"),
            rows(list).map { text(it, ViewIds.tv_explore_whole_title) })
        val daily = rows(list)[0]
        assertEquals(listOf("Day Planner", "Recipe Helper", "Budget Coach", "Fitness Buddy"), themes(daily))

        daily.findViewById<View>(ViewIds.fl_change)!!.performClick()
        // Daily Life has six themes, shown four at a time. The first click shows the remaining
        // two, and the second wraps back to the first four.
        settle { themes(daily) == listOf("Trip Packer", "Gift Finder") }
        daily.findViewById<View>(ViewIds.fl_change)!!.performClick()
        settle { themes(daily) == listOf("Day Planner", "Recipe Helper", "Budget Coach", "Fitness Buddy") }
    }

    @Test
    fun premiumLabelOpensThePaywallForAUserWhoNeverPaid() {
        val (main, _) = exploreTab()
        // The premium label is looked up in the parent of the search bar, the header that holds
        // both.
        val label = (main.findViewById<View>(ViewIds.rl_search)!!.parent as View).findViewById<View>(ViewIds.tv_premium)!!
        assertEquals(View.VISIBLE, label.visibility)
        label.performClick()
        // nextStartedActivity returns the intent the activity started and removes it from the
        // shadow's queue.
        val paywall = shadowOf(main).nextStartedActivity
        assertEquals(ArtSubActivity::class.java.name, paywall.component!!.className)
        assertEquals(Constants.SUB_FROM_EXPLORE_PAGE, paywall.getStringExtra(Constants.INTENT_KEY_OPEN_FROM))
    }

    @Test
    fun seeAllListsEveryThemeOfTheCategory() {
        val (main, list) = exploreTab()
        rows(list)[1].findViewById<View>(ViewIds.tv_explore_see_all)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ExploreSeeAllActivity::class.java.name, intent.component!!.className)

        val seeAll = Robolectric.buildActivity(ExploreSeeAllActivity::class.java, intent).setup().get()
        assertEquals("Learning", seeAll.findViewById<TextView>(ViewIds.tv_explore_see_all_title)!!.text.toString())
        val all = seeAll.findViewById<RecyclerView>(ViewIds.rv_explore_all)!!
        // Learning lists five themes here, one more than its category row shows.
        settle { rows(all).size == 5 }
        assertEquals(listOf("English Tutor", "Math Explainer", "History Guide", "Science Buddy", "Code Mentor"),
            rows(all).map { text(it, ViewIds.tv_prompt_title) })
    }

    @Test
    fun searchShowsTheCachedThemesMatchingAWord() {
        val (main, _) = exploreTab()
        // The explore tab must have cached its theme data in preferences before search is opened,
        // because the results below are drawn from those themes.
        assertTrue(sp.getString("explore_chat_theme_data", "")!!.isNotEmpty())
        main.findViewById<View>(ViewIds.rl_search)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ExploreSearchActivity::class.java.name, intent.component!!.className)

        val search = Robolectric.buildActivity(ExploreSearchActivity::class.java, intent).setup().get()
        val input = search.findViewById<EditText>(ViewIds.edt_code)!!
        val results = search.findViewById<RecyclerView>(ViewIds.rv_explore_all)!!
        val noResult = search.findViewById<TextView>(ViewIds.tv_no_result)!!

        input.setText("buddy")
        // Matching ignores case and spans categories: "buddy" finds one Daily Life theme and one
        // Learning theme.
        settle { rows(results).size == 2 }
        assertEquals(listOf("Fitness Buddy", "Science Buddy"), rows(results).map { text(it, ViewIds.tv_prompt_title) })
        assertEquals(View.GONE, noResult.visibility)

        input.setText("zebra")
        // A word that matches nothing shows the empty notice and hides the list. Typing a matching
        // word again brings the list back.
        settle { noResult.visibility == View.VISIBLE }
        assertEquals(View.GONE, results.visibility)

        input.setText("buddy")
        settle { results.visibility == View.VISIBLE && rows(results).size == 2 }
        // The second result, Science Buddy, opens the chat with its own theme code.
        rows(results)[1].performClick()
        val chat = shadowOf(search).nextStartedActivity
        assertEquals(AiBotChattingActivity::class.java.name, chat.component!!.className)
        assertEquals("learn_science", chat.getStringExtra(AiBotChattingActivity.INTENT_THEME_CODE))
    }
}

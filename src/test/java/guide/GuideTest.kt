/*
 * Checks the guide screen, the settingsFragment destination, whose list mixes question rows with
 * one ads block filled from the content server. Each test pins premium on and ads off and clears
 * the shared ad store and the current question, so nothing carries over. Tests that want ads start
 * the server first; the others leave it stopped.
 */
package guide

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsStore
import app.ads.data.AdItem
import app.ads2.AdManager
import app.subs.BillingState
import app.ui.list.AdsBlockViewHolder
import app.ui.list.HomeListAdapter
import net.qualenix.realneed.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.craftica.roblox.games.R
import session.QuestionHolder
import testutil.ContentServer
import testutil.idleUntil
import testutil.launch

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        BillingState.initialized = true
        BillingState.isPremium = true
        AdManager.adsEnabled = false
        AdsStore.ads.clear()
        QuestionHolder.question = null
    }

    @After
    fun tearDown() = ContentServer.stop()

    /** Opens the guide (settingsFragment) and waits for its list. */
    private fun openGuide(): RecyclerView {
        activity = launch(R.id.settingsFragment)
        // Waits until the screen has given the list its adapter.
        idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerViewQuestions)?.adapter != null }
        return activity.findViewById(R.id.recyclerViewQuestions)
    }

    /**
     * While there are questions, the ads block sits at adapter position 1.
     */
    private fun adsBlock(list: RecyclerView) = list.findViewHolderForAdapterPosition(1) as AdsBlockViewHolder

    /**
     * Gives the titles of the ad rows currently laid out, in order.
     */
    private fun texts(ads: RecyclerView) =
        (0 until ads.childCount).map { ads.getChildAt(it).findViewById<TextView>(R.id.textViewAds).text.toString() }

    @Test
    fun servedAdsShowInTheBlock() {
        ContentServer.start()
        val block = adsBlock(openGuide())
        assertEquals(View.VISIBLE, block.binding.root.visibility)
        // The two served ads appear in the server's order.
        assertEquals(listOf("Castle add-on pack", "Racing add-on pack"), texts(block.binding.recyclerViewAds))
    }

    @Test
    fun serverDownShowsFiveQuestionsWithoutBlock() {
        val list = openGuide()
        // Without the server no ads arrive, so the list keeps five questions and the block is
        // hidden.
        assertEquals(5, (list.adapter as HomeListAdapter).questions.size)
        assertEquals(View.GONE, adsBlock(list).binding.root.visibility)
    }

    @Test
    fun noQuestionsLeavesTheAdsBlockAlone() {
        val list = openGuide()
        // An adapter with no questions and one ad puts the block at position 0, where it must
        // still be visible.
        list.adapter = HomeListAdapter(emptyList(), listOf(AdItem("Pack", null, "https://example.com")), {}, {})
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.VISIBLE, (list.findViewHolderForAdapterPosition(0) as AdsBlockViewHolder).binding.root.visibility)
    }

    @Test
    fun questionClickOpensQuestionScreen() {
        val list = openGuide()
        // Position 2 is the second question (the ads block sits at 1)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Waits for the question screen's text view, the sign that navigation has finished.
        idleUntil { activity.findViewById<TextView>(R.id.textViewQuestionQuestion) != null }
        // The clicked question is handed over through QuestionHolder and shown with its answer.
        assertEquals(activity.getString(R.string.question_2), QuestionHolder.question!!.question)
        assertEquals(activity.getString(R.string.question_2), activity.findViewById<TextView>(R.id.textViewQuestionQuestion).text)
        assertEquals(activity.getString(R.string.answer_2), activity.findViewById<TextView>(R.id.textViewQuestionAnswer).text)
    }

    @Test
    fun adClickOpensItsUrl() {
        ContentServer.start()
        val ads = adsBlock(openGuide()).binding.recyclerViewAds
        // Clicking the second ad row starts ACTION_VIEW with that ad's URL.
        ads.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/racing", intent.dataString)
    }
}

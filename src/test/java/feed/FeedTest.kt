/*
 * Runs the app against a local content server under Robolectric and checks the catalogue feed, the
 * bottom bar, favourites and the failed-load path. Each test starts the server and clears the
 * cached catalogue and the global category listeners, then waits with idleUntil for visible
 * results. Rows come from the views currently laid out, so only what the list has attached counts.
 * Tests that need a failure stop the server before launching.
 */
package feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.subs.BillingState
import binder.AddonItemBinder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import f8.CategoriesNotifier
import f8.SubsRepository
import java.io.File
import net.qualenix.realneed.ui.MainActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.craftica.roblox.games.R
import testutil.ContentServer
import testutil.idleUntil
import testutil.launch
import testutil.nav
import u7.AddonItem

@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private lateinit var activity: MainActivity

    @Before
    fun reset() {
        BillingState.isPremium = true
        AdManager.adsEnabled = false
        SubsRepository.categories = emptyList()
        // CategoriesNotifier is global and doOnNextCategories calls every listener in it, so
        // listeners left by earlier tests are dropped.
        CategoriesNotifier.onSubscribeCategories.clear()
        ContentServer.start()
    }

    @After
    fun stop() = ContentServer.stop()

    private val nav get() = activity.nav
    private val bar get() = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    /** Opens the main screen and waits until the catalogue has loaded. */
    private fun openMain(waitForLoad: Boolean = true) {
        activity = launch(R.id.mainFragment)
        // Waits for the bar and for at least one feed row, the signs that the catalogue has
        // loaded.
        if (waitForLoad) idleUntil { bar?.visibility == View.VISIBLE && rows(R.id.recyclerViewAddonsFeed).isNotEmpty() }
    }

    private fun rows(listId: Int): List<View> {
        // A list that is not on the current screen gives no rows instead of failing.
        val list = activity.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(listId: Int) = rows(listId).map { it.findViewById<TextView>(R.id.title).text.toString() }

    /**
     * Searches the view tree depth-first for a TextView whose text matches exactly, so the message
     * is found wherever the screen put it.
     */
    private fun findText(v: View, text: String): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { findText(v.getChildAt(it), text) })

    @Test
    fun mainScreenShowsCatalogueAndBar() {
        openMain()
        assertEquals(View.VISIBLE, bar.visibility)
        // The titles come in the server's order, and doOnNextCategories also kept all four as the
        // shared catalogue.
        assertEquals(listOf("Sky Castle", "Desert Survival", "Obby Tower", "Pet City"), titles(R.id.recyclerViewAddonsFeed))
        assertEquals(4, SubsRepository.categories.size)
        // The locked item gets the premium look
        val play = rows(R.id.recyclerViewAddonsFeed)[3].findViewById<TextView>(R.id.playButton)
        assertEquals("Premium", play.text.toString())
    }

    @Test
    fun barOpensFavouritesAndGuide() {
        openMain()
        bar.selectedItemId = R.id.favorite
        idleUntil { nav.currentDestination?.id == R.id.favoriteFragment }
        assertEquals(R.id.favoriteFragment, nav.currentDestination?.id)

        nav.popBackStack()
        // The catalogue is cached now: the bar shows at once
        idleUntil { bar?.visibility == View.VISIBLE }
        bar.selectedItemId = R.id.menu
        idleUntil { nav.currentDestination?.id == R.id.settingsFragment }
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
    }

    @Test
    fun rowClickOpensAddon() {
        openMain()
        // Clicking the second row must cache that item, as FeedPresenter.openAddon does, and
        // navigate to the add-on screen.
        rows(R.id.recyclerViewAddonsFeed)[1].performClick()
        idleUntil { nav.currentDestination?.id == R.id.addonFragment }
        assertEquals(R.id.addonFragment, nav.currentDestination?.id)
        assertEquals("Desert Survival", SubsRepository.cachedAddon?.title)
    }

    @Test
    fun storedFavouriteIsMarkedAndListed() {
        // Reads the same catalogue file the content server serves, so the stored favourite matches
        // a served entry.
        val catalogue = Gson().fromJson(File("stubs/server/addons.json").readText(), Array<AddonItem>::class.java)
        // The toggle must answer true for this entry, which starts out not stored.
        assertTrue(AddonItemBinder(RuntimeEnvironment.getApplication()).switchFavorite(catalogue[2]))
        openMain()
        val icons = rows(R.id.recyclerViewAddonsFeed).map {
            shadowOf(it.findViewById<ImageView>(R.id.imageViewAddonItemFavorite).drawable).createdFromResId
        }
        // Only the third row, the stored favourite, gets the active icon.
        assertEquals(R.drawable.icon_favorite_addon_active, icons[2])
        assertEquals(R.drawable.icon_favorite_addon, icons[0])

        bar.selectedItemId = R.id.favorite
        idleUntil { rows(R.id.recyclerViewAddonsFavorite).isNotEmpty() }
        // The favourites list holds only that entry, and clicking it caches the item just as a
        // feed row does.
        assertEquals(listOf("Obby Tower"), titles(R.id.recyclerViewAddonsFavorite))
        rows(R.id.recyclerViewAddonsFavorite)[0].performClick()
        idleUntil { nav.currentDestination?.id == R.id.addonFragment }
        assertEquals("Obby Tower", SubsRepository.cachedAddon?.title)
    }

    @Test
    fun comingBackAfterAFailedLoadShowsTheCatalogueOnce() {
        // With the server down, the first load fails and shows the error text.
        ContentServer.stop()
        openMain(waitForLoad = false)
        idleUntil { findText(activity.window.decorView, "Could not load the catalogue") }
        nav.navigate(R.id.settingsFragment)
        // Waits until the feed list is gone, so the return below builds the feed anew.
        idleUntil { activity.findViewById<View>(R.id.recyclerViewAddonsFeed) == null }
        ContentServer.start()
        nav.popBackStack()
        idleUntil { rows(R.id.recyclerViewAddonsFeed).isNotEmpty() }
        // Four rows and no more: the catalogue reaches the list only once after the return.
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.recyclerViewAddonsFeed).adapter!!.itemCount)
    }

    @Test
    fun serverDownShowsMessageAndNoRows() {
        ContentServer.stop()
        openMain(waitForLoad = false)
        idleUntil { findText(activity.window.decorView, "Could not load the catalogue") }
        assertTrue(findText(activity.window.decorView, "Could not load the catalogue"))
        // The list itself exists; only its rows are missing.
        assertNotNull(activity.findViewById<View>(R.id.recyclerViewAddonsFeed))
        assertTrue(rows(R.id.recyclerViewAddonsFeed).isEmpty())
        // The bar stays hidden while no catalogue has loaded.
        assertEquals(View.GONE, bar.visibility)
    }
}

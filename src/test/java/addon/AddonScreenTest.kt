/*
 * Drives the add-on screen through MainActivity under Robolectric and checks what it shows and
 * does for one item. Each test stores an item as the cached add-on, launches straight to the
 * add-on destination and reads the fragment's binding. After each click the main looper runs, so
 * posted work and navigation can finish. Billing and ads are pinned before each test, so the
 * unpaid path is the one seen.
 */
package addon

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ads2.AdManager
import app.subs.BillingState
import binder.AddonItemBinder
import f8.SubsRepository
import java.time.Duration
import net.qualenix.realneed.ui.MainActivity
import net.qualenix.realneed.ui.addon.AddonFragment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.craftica.roblox.games.R
import testutil.launch
import testutil.nav
import u7.AddonItem
import u7.AddonItemType

@RunWith(RobolectricTestRunner::class)
class AddonScreenTest {
    private lateinit var activity: MainActivity

    @Before
    fun reset() {
        // Billing counts as set up, so it leaves these values alone.
        BillingState.initialized = true
        // The user is unpaid, so a locked item leads to the subscription screen instead of
        // playing.
        BillingState.isPremium = false
        AdManager.adsEnabled = false
    }

    /**
     * One achievement and no products or images, so the store section is empty and the
     * achievements list has one row.
     */
    private fun item(type: AddonItemType, locked: Boolean = false) = AddonItem(
        "Sky Base", "Alex", "A floating base", emptyList(), type, "12", "340", "2021", "64",
        emptyList(), listOf("First jump"), locked, "https://example.com/sky"
    )

    private fun open(addon: AddonItem): AddonFragment {
        // Set before launch, just as FeedPresenter.openAddon sets it before navigating.
        SubsRepository.cachedAddon = addon
        activity = launch(R.id.addonFragment)
        // The add-on screen is the nav host's primary navigation fragment, reached through its
        // child fragment manager.
        return activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as AddonFragment
    }

    private fun currentDestination() = activity.nav.currentDestination!!.id

    @Test
    fun minecraftHidesEmptyStoreAndShowsAchievements() {
        val b = open(item(AddonItemType.MINECRAFT)).binding
        assertEquals("Sky Base", b.textViewAddonTitle.text.toString())
        assertEquals("340", b.textViewAddonVisits.text.toString())
        assertEquals(View.GONE, b.recyclerViewProducts.visibility)
        assertEquals(View.GONE, b.linearLayoutStoreTitle.visibility)
        assertEquals(View.VISIBLE, b.linearLayoutAchievementsTitle.visibility)
        // The single achievement from item() gives exactly one row.
        assertEquals(1, b.recyclerViewAchievements.adapter!!.itemCount)
    }

    @Test
    fun robloxHidesStats() {
        val b = open(item(AddonItemType.ROBLOX)).binding
        assertEquals(View.GONE, b.cardViewAddonStats.visibility)
        assertEquals(View.GONE, b.linearLayoutAchievementsTitle.visibility)
    }

    @Test
    fun lockedWhileUnpaidOpensSubscription() {
        open(item(AddonItemType.ROBLOX, locked = true)).binding.buttonAddonPlay.performClick()
        // Navigation is checked only after the main looper has run whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.subFragment, currentDestination())
    }

    @Test
    fun favouriteToggleChangesIconAndStore() {
        val addon = item(AddonItemType.ROBLOX)
        val b = open(addon).binding
        b.imageViewAddonFavorite.performClick()
        // A fresh binder reads the stored favourites, so this checks that the favourite was saved,
        // not just that the icon changed.
        assertTrue(AddonItemBinder(RuntimeEnvironment.getApplication()).isFavorite(addon))
        assertEquals(R.drawable.icon_favorite_addon_active, shadowOf(b.imageViewAddonFavorite.drawable).createdFromResId)
    }

    @Test
    fun playReachesGoThenOpensLinkAndRatingOpensStore() {
        val b = open(item(AddonItemType.MINECRAFT)).binding
        b.buttonAddonPlay.performClick()
        assertEquals(View.VISIBLE, b.progressbarAddon.visibility)
        // Advances the looper clock by three seconds so delayed posts run; the button should then
        // read Go while the screen stays the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Go", b.buttonAddonPlay.text.toString())
        assertEquals(R.id.addonFragment, currentDestination())

        b.buttonAddonPlay.performClick()
        // The second click opens the item's link with ACTION_VIEW and shows a rating dialog.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/sky", started.dataString)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // The dialog's send button opens the app's store page and closes the dialog.
        dialog.findViewById<View>(R.id.send).performClick()
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertFalse(dialog.isShowing)
    }
}

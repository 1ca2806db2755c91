package n8

import app.ads2.AdManager
import f8.CategoriesNotifier
import f8.SubsRepository
import ru.craftica.roblox.games.R
import u7.AddonItem

class FeedPresenter(val view: FeedView, val feedRepository: FeedRepository) {

    /** Keeps the loaded catalogue and tells every listener about it. */
    val doOnNextCategories: (List<AddonItem>) -> Unit = { categories ->
        SubsRepository.categories = categories
        CategoriesNotifier.onSubscribeCategories.forEach { it(categories) }
    }

    /**
     * The text shown when the catalogue fails to load; the list stays empty.
     */
    val doOnError: (Throwable) -> Unit = {
        view.showMessage(view.hostActivity.getString(R.string.feed_error))
    }

    /** The feed's listener: shows the loaded catalogue. */
    fun showCategories(categories: List<AddonItem>) = view.showAddons(categories)

    /** A row click: opens the add-on screen for the item, as the favourites screen does. */
    fun openAddon(item: AddonItem) {
        // Only every second such call tries an interstitial (see AdManagerTest).
        AdManager.showOnResume(view.hostActivity)
        // Set before navigating, because the add-on screen reads its item from here.
        SubsRepository.cachedAddon = item
        view.navController.navigate(R.id.addonFragment)
    }
}

package l8

import binder.AddonItemBinder
import u7.AddonItem

/**
 * Passes each list to the view as it is, so an empty list reaches showAddons too.
 */
class FavoritePresenter(val view: FavoriteView, val addonItemBinder: AddonItemBinder) {
    /** The stored favourites go to the list. */
    val doOnCompletable: (List<AddonItem>) -> Unit = { view.showAddons(it) }
}

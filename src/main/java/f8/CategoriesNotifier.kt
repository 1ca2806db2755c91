package f8

import u7.AddonItem

/**
 * Listeners stay registered until they are taken out of this list.
 */
object CategoriesNotifier {
    /**
     * Each listener is called with the catalogue once it is loaded.
     */
    val onSubscribeCategories: MutableList<(List<AddonItem>) -> Unit> = mutableListOf()
}

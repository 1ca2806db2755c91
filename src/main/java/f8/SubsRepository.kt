package f8

import u7.AddonItem

/**
 * Process-wide state: every screen reads the same catalogue and cached add-on.
 */
object SubsRepository {
    /**
     * The catalogue from the content server; empty until it has been loaded.
     */
    var categories: List<AddonItem> = emptyList()

    /**
     * The add-on that the add-on screen shows.
     */
    var cachedAddon: AddonItem? = null
}

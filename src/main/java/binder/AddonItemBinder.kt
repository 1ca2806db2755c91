package binder

import android.content.Context
import com.google.gson.Gson
import u7.AddonItem

/**
 * The favourites store: the favourite add-ons as a JSON list in the app's preferences, each
 * known by its link.
 */
class AddonItemBinder(context: Context) {
    private val prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * The stored JSON is read again on every call, with no caching, so each call sees the latest
     * write.
     */
    private fun load(): MutableList<AddonItem> =
        gson.fromJson(prefs.getString(KEY, "[]"), Array<AddonItem>::class.java).toMutableList()

    /** Tells the row whether the item is a favourite. */
    fun bind(item: AddonItem, callback: (Boolean) -> Unit) = callback(isFavorite(item))

    fun getAddonItemsAsync(onFinish: (List<AddonItem>) -> Unit) = onFinish(load())

    fun isFavorite(item: AddonItem): Boolean = load().any { it.link == item.link }

    /** Adds or removes the item; returns whether it is a favourite now. */
    fun switchFavorite(item: AddonItem): Boolean {
        val items = load()
        // removeAll returning true means the item was stored and is now removed. Otherwise it was
        // absent and is appended. The link alone identifies an item.
        val added = !items.removeAll { it.link == item.link }
        if (added) items.add(item)
        // apply writes to disk later, but later loads from these prefs already see the change.
        prefs.edit().putString(KEY, gson.toJson(items)).apply()
        return added
    }

    companion object {
        private const val KEY = "favorite_addons"
    }
}

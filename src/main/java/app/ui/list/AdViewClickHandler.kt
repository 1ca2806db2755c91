/*
 * Turns a clicked position into the adapter's item and passes it to onItemClick.
 */
package app.ui.list

class AdViewClickHandler(val adapter: AdsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) = adapter.onItemClick(adapter.items[position])
}

package brameza

/**
 * Turns a clicked position back into the adapter's item and hands it to the adapter's click.
 */
class ItemClickHandler(private val adapter: AddonAdapter) : (Int) -> Unit {
    /**
     * position must index items, or this throws.
     */
    override fun invoke(position: Int) = adapter.onItemClick(adapter.items[position])
}

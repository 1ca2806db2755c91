/*
 * Shows a fixed list of add-ons in the feed's row layout and reports which item was tapped.
 * RecyclerView asks getItemCount, then creates holders whose click callback uses the given index
 * into items, then binds each position. The items list is never changed after construction.
 */
package m8

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import brameza.AddonViewHolder
import brameza.BindCallback
import coil.load
import ru.craftica.roblox.games.R
import u7.AddonItem

/**
 * The favourites list, in the feed's rows; every row here is a favourite.
 */
class FavoriteAdapter(
    private val items: List<AddonItem>,
    private val onItemClick: (AddonItem) -> Unit,
) : RecyclerView.Adapter<AddonViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddonViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_addon_feed, parent, false)
    ) { onItemClick(items[it]) }

    override fun onBindViewHolder(holder: AddonViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.title
        holder.binding.author.text = item.author
        // An item with no images loads the grey colour resource instead, and the same colour shows
        // while an image URL loads.
        holder.binding.imageViewAddonItemFeedPicture.load(item.images.firstOrNull() ?: R.color.grey_200) {
            placeholder(R.color.grey_200)
        }
        BindCallback(holder)(true)
    }
}

/*
 * Shows a mutable list of addon items in a RecyclerView. onCreateViewHolder inflates the feed row
 * and wraps it in an AddonViewHolder whose click handler is built from this adapter.
 * onBindViewHolder fills the row's title, author and first image, hands the item to itemBinder,
 * and styles the play button by lock state. The item count reads items.size directly, so anyone
 * who changes items must notify the adapter for the list to redraw.
 */
package brameza

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binder.AddonItemBinder
import coil.load
import ru.craftica.roblox.games.R
import u7.AddonItem

class AddonAdapter(
    val items: MutableList<AddonItem>,
    private val itemBinder: AddonItemBinder,
    val onItemClick: (AddonItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates AddonViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddonViewHolder).apply {
            // Position comes from RecyclerView and is within items.size; the list only grows.
            val item = items[position]
            binding.title.text = item.title
            binding.author.text = item.author

            // Create an imageRequest where we pass in our url and target the correct imageview
            if (item.images.isNotEmpty()) {
                // Only the first image is shown, with a grey placeholder while it loads.
                binding.imageViewAddonItemFeedPicture.load(item.images[0]) {
                    // Declare a placeholder
                    placeholder(R.color.grey_200)
                }
            } else {
                // With no images the grey colour is loaded instead, so a recycled row does not
                // keep the previous item's picture.
                binding.imageViewAddonItemFeedPicture.load(R.color.grey_200)
            }

            itemBinder.bind(item, BindCallback(this))

            binding.playButton.apply {
                // Both branches set tint, icon and text, because holders are reused and a locked
                // item's styling would otherwise carry over to an unlocked one.
                if (item.locked) {
                    background.setTint(ContextCompat.getColor(binding.root.context, R.color.purple))
                    setIcon(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.picture_sub
                        )
                    )
                    text = binding.root.context.getString(R.string.premium)
                } else {
                    background.setTint(ContextCompat.getColor(binding.root.context, R.color.green))
                    setIcon(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.icon_play
                        )
                    )
                    // Unlocked items show only the play icon, with no label.
                    text = ""
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_addon_feed, parent, false)
        return AddonViewHolder(view, ItemClickHandler(this))
    }

}

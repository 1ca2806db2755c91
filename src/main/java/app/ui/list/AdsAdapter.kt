/*
 * Binds a list of ads into a RecyclerView. Each row gets its title and a picture loaded through
 * Coil's shared image loader. Rows are created by inflating item_ads and wiring an
 * AdViewClickHandler built on this adapter, which the holder receives as its onClick.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.data.AdItem
import coil.imageLoader
import coil.request.ImageRequest
import ru.craftica.roblox.games.R

class AdsAdapter(
    val items: List<AdItem>, val onItemClick: (AdItem) -> Unit
) : RecyclerView.Adapter<AdViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        val item = items[position]
        holder.binding.textViewAds.text = item.title

        // With no image URL, the grey colour itself is loaded as the picture, so a recycled row
        // does not keep the previous ad's image.
        if (item.imageUrl.isNullOrEmpty()) {
            val imageView = holder.binding.imageViewAds
            val loader = imageView.context.imageLoader
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(R.color.grey_100)
            builder.target(imageView)
            loader.enqueue(builder.build())
        } else {
            val imageView = holder.binding.imageViewAds
            val loader = imageView.context.imageLoader
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(item.imageUrl)
            builder.target(imageView)
            builder.fallback(R.color.grey_100)
            loader.enqueue(builder.build())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.item_ads, parent, false)
        val clickHandler = AdViewClickHandler(this)
        return AdViewHolder(v, clickHandler)
    }
}

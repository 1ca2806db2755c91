/*
 * Holds one ad row. It looks up the image and title views inside the inflated layout, fails fast
 * with a NullPointerException naming the missing ID, and wraps them with the root in an
 * ItemAdsBinding. Clicks on the whole row go to an AdViewClickListener that is given this holder.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemAdsBinding
import ru.craftica.roblox.games.R
import views.ViewFinder

class AdViewHolder(
    view: View, val onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    val binding: ItemAdsBinding

    init {
        val imageView = ViewFinder.findChildById(view, R.id.imageViewAds) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewAds)
            )
        val textView = ViewFinder.findChildById(view, R.id.textViewAds) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textViewAds)
            )
        // The root must be a LinearLayoutCompat; any other layout fails this cast.
        val layout = view as LinearLayoutCompat
        binding = ItemAdsBinding(layout, imageView, textView)
        layout.setOnClickListener(AdViewClickListener(this))
    }
}

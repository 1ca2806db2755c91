/*
 * Holds the ads block row. It finds the nested RecyclerView for ads and throws a
 * NullPointerException naming the ID if that view is missing. The root must be a FrameLayout for
 * the binding.
 */
package app.ui.list

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.AdsBlockBinding
import ru.craftica.roblox.games.R
import views.ViewFinder

class AdsBlockViewHolder(
    view: View
) :
    RecyclerView.ViewHolder(view) {

    val binding: AdsBlockBinding

    init {
        val recyclerView = ViewFinder.findChildById(view, R.id.recyclerViewAds) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerViewAds)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = AdsBlockBinding(view as FrameLayout, recyclerView)
    }
}

/*
 * Typed access to the favourites screen's list and progress bar, looked up once from a layout
 * inflated without a parent. A missing id fails at construction.
 */
package x7

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ru.craftica.roblox.games.R

class FragmentFavoriteBinding(val root: View) {
    val recyclerViewAddonsFavorite: RecyclerView = root.findViewById(R.id.recyclerViewAddonsFavorite)
    val progressBarAddonsFavorite: ProgressBar = root.findViewById(R.id.progressBarAddonsFavorite)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentFavoriteBinding(inflater.inflate(R.layout.fragment_favorite, null))
    }
}

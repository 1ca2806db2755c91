/*
 * Looks up an add-on row's views by id once, from a root that is already inflated. bind only wraps
 * the given view and does not inflate.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import ru.craftica.roblox.games.R

class AddonItemBinding(val root: View) {
    val title: TextView = root.findViewById(R.id.title)
    val author: TextView = root.findViewById(R.id.author)
    val imageViewAddonItemFeedPicture: ImageView = root.findViewById(R.id.imageViewAddonItemFeedPicture)
    /**
     * BindCallback switches this icon between the active and inactive favourite drawables.
     */
    val imageViewAddonItemFavorite: ImageView = root.findViewById(R.id.imageViewAddonItemFavorite)
    val playButton: MaterialButton = root.findViewById(R.id.playButton)

    companion object {
        fun bind(view: View) = AddonItemBinding(view)
    }
}

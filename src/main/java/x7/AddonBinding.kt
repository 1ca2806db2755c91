/*
 * Typed access to every view of the add-on screen, each looked up once from a layout inflated
 * without a parent, so the caller must attach root itself. Each property has a non-null type, so
 * Kotlin's check on the platform-typed lookup throws at construction if the layout lacks an id.
 */
package x7

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ru.craftica.roblox.games.R

class AddonBinding(val root: View) {
    val imageViewAddonBack: ImageView = root.findViewById(R.id.imageViewAddonBack)
    val imageViewAddonFavorite: ImageView = root.findViewById(R.id.imageViewAddonFavorite)
    /**
     * AddonScreenTest expects its text to become Go once loading ends; a click after that opens
     * the item's link.
     */
    val buttonAddonPlay: MaterialButton = root.findViewById(R.id.buttonAddonPlay)
    val frameLayoutBanner: FrameLayout = root.findViewById(R.id.frameLayoutBanner)
    /**
     * AddonScreenTest expects this to be shown while play is loading.
     */
    val progressbarAddon: ProgressBar = root.findViewById(R.id.progressbarAddon)
    val textViewAddonTitle: TextView = root.findViewById(R.id.textViewAddonTitle)
    val textViewAddonAuthor: TextView = root.findViewById(R.id.textViewAddonAuthor)
    val textViewAddonDescription: TextView = root.findViewById(R.id.textViewAddonDescription)
    val imageViewAddonPicture: ImageView = root.findViewById(R.id.imageViewAddonPicture)
    val textViewAddonOnline: TextView = root.findViewById(R.id.textViewAddonOnline)
    val textViewAddonVisits: TextView = root.findViewById(R.id.textViewAddonVisits)
    val textViewAddonCreated: TextView = root.findViewById(R.id.textViewAddonCreated)
    val textViewServerSize: TextView = root.findViewById(R.id.textViewServerSize)
    /**
     * AddonScreenTest expects this hidden, together with linearLayoutStoreTitle, when the item has
     * no products.
     */
    val recyclerViewProducts: RecyclerView = root.findViewById(R.id.recyclerViewProducts)
    val linearLayoutStoreTitle: LinearLayout = root.findViewById(R.id.linearLayoutStoreTitle)
    val recyclerViewAchievements: RecyclerView = root.findViewById(R.id.recyclerViewAchievements)
    val linearLayoutAchievementsTitle: LinearLayout = root.findViewById(R.id.linearLayoutAchievementsTitle)
    /**
     * AddonScreenTest expects this hidden for one of the two item types.
     */
    val cardViewAddonStats: View = root.findViewById(R.id.cardViewAddonStats)

    companion object {
        fun inflate(inflater: LayoutInflater) = AddonBinding(inflater.inflate(R.layout.addon, null))
    }
}

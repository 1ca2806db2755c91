package brameza

import ru.craftica.roblox.games.R

/**
 * Shows on the holder's row whether its item is a favourite.
 */
class BindCallback(private val holder: AddonViewHolder) : (Boolean) -> Unit {
    /**
     * Both states set a drawable, so a recycled row never keeps the previous row's icon.
     */
    override fun invoke(favorite: Boolean) = holder.binding.imageViewAddonItemFavorite.setImageResource(
        if (favorite) R.drawable.icon_favorite_addon_active else R.drawable.icon_favorite_addon
    )
}

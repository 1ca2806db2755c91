package l8

import android.view.LayoutInflater

/**
 * Binds the favourites view and inflater; the component holds the presenter.
 */
interface FavoriteComponentBuilder {
    /**
     * Two overloads told apart by argument type; each supplies one input for build().
     */
    fun bind(view: FavoriteView)
    fun bind(inflater: LayoutInflater)
    fun build(): Component

    class Component(val presenter: FavoritePresenter)
}

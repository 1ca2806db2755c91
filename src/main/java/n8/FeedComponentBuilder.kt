package n8

import android.view.LayoutInflater
import brameza.AddonAdapter

/**
 * Binds the feed view and inflater; the component holds the presenter and the list's adapter.
 */
interface FeedComponentBuilder {
    /**
     * Two overloads told apart by argument type; each supplies one input for build().
     */
    fun bind(inflater: LayoutInflater)
    fun bind(view: FeedView)
    fun build(): Component

    class Component(val presenterFeed: FeedPresenter, val addonAdapter: AddonAdapter)
}

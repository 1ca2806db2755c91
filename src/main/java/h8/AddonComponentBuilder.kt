package h8

import android.view.LayoutInflater

/**
 * Binds the add-on view and inflater; the component gives the presenter.
 */
interface AddonComponentBuilder {
    /**
     * Returns the builder, so addonView(v).inflater(i).build() chains.
     */
    fun addonView(view: AddonView): AddonComponentBuilder
    fun inflater(inflater: LayoutInflater): AddonComponentBuilder
    fun build(): Component

    fun interface Component {
        fun addonPresenter(): AddonPresenter
    }
}

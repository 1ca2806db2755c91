package app.ads

import android.view.LayoutInflater
import net.qualenix.realneed.ui.main.guide.GuideFragment

/**
 * Binds the guide view and inflater; the built component fills the fragment's fields.
 */
interface GuideComponentBuilder {
    /**
     * Call view and inflater before build: the component reads both only when inject fills the
     * fragment.
     */
    fun view(view: AdsView)
    fun inflater(inflater: LayoutInflater)
    fun build(): Component

    fun interface Component {
        fun inject(fragment: GuideFragment)
    }
}

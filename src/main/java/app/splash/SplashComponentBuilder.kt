package app.splash

import android.view.LayoutInflater
import net.qualenix.realneed.ui.splash.SplashFragment

/**
 * Binds the splash view and inflater; the built component fills the fragment's fields.
 */
interface SplashComponentBuilder {
    /**
     * Each bind returns the builder, so calls chain: bindSplashView(v).bindInflater(i).build().
     */
    fun bindSplashView(view: SplashView): SplashComponentBuilder
    fun bindInflater(inflater: LayoutInflater): SplashComponentBuilder
    fun build(): Component

    fun interface Component {
        fun inject(fragment: SplashFragment)
    }
}

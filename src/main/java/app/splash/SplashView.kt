package app.splash

import androidx.navigation.NavController

interface SplashView {
    /** Fragment's isVisible(): a hidden splash does not navigate. */
    fun isVisible(): Boolean

    /**
     * The splash navigates onward through this controller.
     */
    fun findNavController(): NavController

    fun showProgress(value: Int)
}

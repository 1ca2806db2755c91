/*
 * AddonPresenter starts link and store intents through viewActivity. When a locked item is played
 * without premium, it opens the subscription screen through navController.
 */
package h8

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import u7.AddonItem

/**
 * What the add-on presenter drives: AddonFragment.
 */
interface AddonView {
    val viewContext: Context
    val viewActivity: Activity
    val navController: NavController
    fun showFavoriteIcon()
    fun showFavoriteActiveIcon()
    /**
     * Receives each animated value from 0 to 100 during the presenter's two-second load.
     */
    fun setProgress(progress: Int)
    fun showLoading()
    fun showPlayButton()
    fun showRateUsDialog()
    fun showAddon(addon: AddonItem)
}

/*
 * What the feed presenter needs from its screen: the host, navigation, showing the list and
 * showing messages.
 */
package n8

import android.app.Activity
import androidx.navigation.NavController
import u7.AddonItem

interface FeedView {
    val hostActivity: Activity
    val navController: NavController

    fun showAddons(addons: List<AddonItem>)
    fun showMessage(s: String)
}

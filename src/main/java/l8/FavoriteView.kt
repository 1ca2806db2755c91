/*
 * What the favourites presenter needs from its screen: the host activity, navigation and showing
 * the list.
 */
package l8

import android.app.Activity
import androidx.navigation.NavController
import u7.AddonItem

interface FavoriteView {
    val hostActivity: Activity
    val navController: NavController

    fun showAddons(addons: List<AddonItem>)
}

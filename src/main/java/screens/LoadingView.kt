/*
 * A loading screen exposes only its navigation controller to callers.
 */
package screens

import androidx.navigation.NavController

interface LoadingView {
    val navController: NavController
}

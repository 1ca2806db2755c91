/*
 * Declares a view contract whose only member exposes a navigation controller.
 */
package app.common.ui

import androidx.navigation.NavController

interface LoadingView {
    val navController: NavController
}

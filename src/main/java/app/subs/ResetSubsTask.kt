/*
 * Grants premium locally: it marks billing premium, turns ads off, unlocks every category in
 * SubsRepository and moves the fragment to the main screen.
 */
package app.subs

import app.ads2.AdManager
import f8.SubsRepository
import net.qualenix.realneed.ui.subs.SubFragment

class ResetSubsTask(
    val fragment: SubFragment,
) : () -> Unit {

    override fun invoke() {
        BillingState.isPremium = true
        AdManager.adsEnabled = false
        SubsRepository.categories.forEach { addon ->
            addon.locked = false
        }
        fragment.navigateToMain()
    }
}

/*
 * Turns completed purchases into a subscription reset on the open subscription screen. With no
 * screen set, updates are dropped.
 */
package purchases

import app.subs.ResetSubsTask
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import net.qualenix.realneed.ui.subs.SubFragment

object PurchasesListener : PurchasesUpdatedListener {
    /**
     * The subscription screen while its view exists; it sets and clears this.
     */
    var subFragment: SubFragment? = null

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val fragment = subFragment ?: return
        // A null list counts as empty, and only PURCHASED entries count, so pending purchases do
        // nothing.
        if (purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            ResetSubsTask(fragment)()
        }
    }
}

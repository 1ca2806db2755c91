/*
 * Handles the end of billing setup by starting two asynchronous queries on the shared client. One
 * stores the first listed subscription's details in BillingController. The other sets
 * BillingState.isPremium and AdManager.adsEnabled from the owned subscriptions.
 */
package billing

import app.ads2.AdManager
import app.subs.BillingState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams

class BillingStateListener : BillingClientStateListener {

    /**
     * Lists the subscription and decides premium from the owned purchases; ads are its opposite.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // This is set whatever result code setup reports, since billingResult is not read.
        BillingState.initialized = true
        // The client must be stored in BillingController before setup finishes, or this throws.
        val client = BillingController.billingClient!!
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf("premium"))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        client.querySkuDetailsAsync(params) { _, details ->
            BillingController.skuDetails = details?.firstOrNull()
        }
        // A single purchased subscription makes the user premium. An empty list, or only pending
        // purchases, gives false and turns ads on.
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchases ->
            val premium = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            BillingState.isPremium = premium
            AdManager.adsEnabled = !premium
        }
    }
}

// Stand-in for Google Play Billing: answers unpaid (no product, no purchase) unless a test sets
// them; a test reports a purchase through reportPurchases.
package com.android.billingclient.api

import android.content.Context

abstract class BillingClient {
    object SkuType {
        const val SUBS = "subs"
    }
}

class BillingClientImpl(
    version: String?,
    enablePendingPurchases: Boolean,
    context: Context,
    private val listener: PurchasesUpdatedListener,
) : BillingClient() {

    companion object {
        /** Test state: the offered products and the owned purchases. */
        var skuDetails: List<SkuDetails> = emptyList()
        var purchases: List<Purchase> = emptyList()
    }

    /**
     * This stub answers setup at once, inside the call; the real client reports it later,
     * asynchronously.
     */
    fun startConnection(stateListener: BillingClientStateListener) =
        stateListener.onBillingSetupFinished(BillingResult())

    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) =
        responseListener.onSkuDetailsResponse(BillingResult(), skuDetails)

    fun queryPurchasesAsync(skuType: String, responseListener: PurchasesResponseListener) =
        responseListener.onQueryPurchasesResponse(BillingResult(), purchases)

    /** Test hook: the store reports these purchases as updated. */
    fun reportPurchases(updated: List<Purchase>) = listener.onPurchasesUpdated(BillingResult(), updated)
}

class BillingResult

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

// Stand-in for Google Play Billing: the product, query and purchase types the app reads.
package com.android.billingclient.api

class SkuDetails(val price: String, val subscriptionPeriod: String)

class SkuDetailsParams {
    class Builder {
        /**
         * Skus and type are ignored here.
         */
        fun setSkusList(skus: List<String>) = this
        fun setType(type: String) = this
        fun build() = SkuDetailsParams()
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class Purchase(val purchaseState: Int) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

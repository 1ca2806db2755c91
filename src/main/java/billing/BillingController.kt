package billing

import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.SkuDetails

object BillingController {
    /**
     * The subscription's details (price, period); null until billing has listed it.
     */
    var skuDetails: SkuDetails? = null

    /**
     * Must be set before billing setup finishes, because the setup listener requires it.
     */
    var billingClient: BillingClientImpl? = null
}

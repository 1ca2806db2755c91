package app.subs

/**
 * Both fields start null, meaning billing has not answered yet.
 */
object BillingState {
    /**
     * Null until billing has answered, then whether a subscription is owned.
     */
    var isPremium: Boolean? = null

    /**
     * True once the billing connection is set up.
     */
    var initialized: Boolean? = null
}

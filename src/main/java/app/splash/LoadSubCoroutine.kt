/*
 * Suspends, checking every 120 ms, until billing sets a premium state.
 */
package app.splash

import app.subs.BillingState
import kotlinx.coroutines.delay

suspend fun loadSub() {
    while (BillingState.isPremium == null) {
        delay(120L)
    }
}

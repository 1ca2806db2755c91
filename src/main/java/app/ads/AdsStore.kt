/*
 * Process-wide holder of ads, appended to by AdsListHandler on each fetch.
 */
package app.ads

import app.ads.data.AdItem

object AdsStore {
    @JvmField
    val ads: MutableList<AdItem> = mutableListOf()
}

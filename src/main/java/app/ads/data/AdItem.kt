/*
 * Holds one ad's title, optional image address and target URL.
 */
package app.ads.data

data class AdItem(
    val title: String,
    val imageUrl: String?,
    val url: String
)

package app.ads.data

/**
 * One ad entry; the image is optional, the title and link are required.
 */
data class Ads(
    val title: String,
    val imageUrl: String?,
    val url: String
)

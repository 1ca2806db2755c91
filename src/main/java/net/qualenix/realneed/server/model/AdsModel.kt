/*
 * Holds one ad entry for Gson, mapping the JSON keys name, img and url onto these read-only
 * properties.
 */
package net.qualenix.realneed.server.model

import com.google.gson.annotations.SerializedName

class AdsModel(
    @field:SerializedName(value = "name")
    val title: String,
    @field:SerializedName(value = "img")
    val imageUrl: String,
    @field:SerializedName(value = "url")
    val url: String
)

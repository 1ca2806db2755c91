package net.qualenix.realneed.server.model

import json.FieldName

/**
 * Field names in the serialized form are name, img and url, not the property names.
 */
class AdsModel(
    @field:FieldName(value = "name")
    val title: String,
    @field:FieldName(value = "img")
    val imageUrl: String,
    @field:FieldName(value = "url")
    val url: String
)

package json

typealias FieldName = com.google.gson.annotations.SerializedName

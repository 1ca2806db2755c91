package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat

/** Binding of an ads row (item_ads). */
class ItemAdsBinding(val root: LinearLayoutCompat, val imageViewAds: ImageView, val textViewAds: TextView)

package androidx.fragment.app

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat

/** Binding of an ads row (item_ads): c is the picture, d the title. */
class i0_2(val root: LinearLayoutCompat, val c: ImageView, val d: TextView)

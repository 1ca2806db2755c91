/*
 * Holds an ads block's root frame and the recycler listing its ads.
 */
package bindings

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class AdsBlockBinding(val root: FrameLayout, val recyclerViewAds: RecyclerView)

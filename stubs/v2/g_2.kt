// Stand-in for Google Mobile Ads' AdView: a plain grey label that reads "Ad" once loaded.
package v2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class g_2(context: Context) : TextView(context) {
    init {
        setBackgroundColor(Color.LTGRAY)
        gravity = Gravity.CENTER
    }

    fun setAdSize(width: Int) {
        layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun loadAd(request: d_2) {
        text = "Ad"
    }
}

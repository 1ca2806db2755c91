// Stand-in for Google Mobile Ads' internal logger.
package d3

import android.util.Log

object h0_2 {
    fun l(message: String, e: Throwable) {
        Log.w("Ads", message, e)
    }
}

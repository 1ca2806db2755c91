// Stand-in for Google Mobile Ads' InterstitialAd: a load answers on the main looper with a new
// ad (null would be a failed load); showing it runs the full-screen callbacks.
package e3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import v2.FullScreenCallback
import v2.d_2

class a_2 {
    private var callback: FullScreenCallback? = null

    fun b(callback: FullScreenCallback) {
        this.callback = callback
    }

    fun d(activity: Activity) {
        callback?.onShown()
        callback?.onDismissed()
    }

    companion object {
        fun a(context: Context, unitId: String, request: d_2, callback: (a_2?) -> Unit) {
            // Never fails, unlike real loads.
            Handler(Looper.getMainLooper()).post { callback(a_2()) }
        }
    }
}

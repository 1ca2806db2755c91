// Stand-in for Google Mobile Ads' AppOpenAd: showing it runs the full-screen callbacks.
package x2

import android.app.Activity
import v2.FullScreenCallback

class a_2 {
    private var callback: FullScreenCallback? = null

    fun a(callback: FullScreenCallback) {
        this.callback = callback
    }

    fun b(activity: Activity) {
        callback?.onShown()
        callback?.onDismissed()
    }
}

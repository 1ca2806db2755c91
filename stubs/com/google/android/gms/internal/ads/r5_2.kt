// Stand-in for Google Mobile Ads' internal app-open ad loader: a load answers the callback on the
// main looper with a new ad.
package com.google.android.gms.internal.ads

import android.os.Handler
import android.os.Looper
import v2.d_2
import z3.mc
import z3.sf

class r5_2 {
    private var callback: mc? = null

    fun r0(option: sf) {}

    fun P3(callback: mc) {
        this.callback = callback
    }

    fun n3(request: d_2.a_2) {
        val callback = callback!!
        Handler(Looper.getMainLooper()).post { callback.a(x2.a_2()) }
    }
}

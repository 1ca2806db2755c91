// Stand-in for Google Mobile Ads' internal app-open loading chain, as AdManager.loadAppOpen
// calls it: vf builds the loader (r5_2), mc wraps the load callback, mf builds the request.
package z3

import android.content.Context
import com.google.android.gms.internal.ads.ja
import com.google.android.gms.internal.ads.r5_2
import v2.d_2

class xf {
    val b = Any()

    companion object {
        val f = xf()
    }
}

class nf {
    companion object {
        fun g() = nf()
    }
}

class vf(factory: Any, context: Context, spec: nf, unitId: String, adapters: ja, format: Int) {
    fun d(context: Context, useClientJar: Boolean): Any? = r5_2()
}

class sf(orientation: Int)

class mc(val a: (x2.a_2?) -> Unit, unitId: String)

class mf {
    fun a(context: Context, request: d_2.a_2) = request

    companion object {
        val a = mf()
    }
}

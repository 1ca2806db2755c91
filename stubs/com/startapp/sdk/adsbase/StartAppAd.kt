// Stand-in for StartApp's StartAppAd: showing an ad does nothing here.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppAd {
    fun showAd(context: Context) {}
}

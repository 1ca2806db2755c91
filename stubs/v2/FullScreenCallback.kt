// Stand-in for Google Mobile Ads' FullScreenContentCallback.
package v2

open class FullScreenCallback {
    open fun onShown() {}
    open fun onDismissed() {}
    open fun onFailedToShow() {}
}

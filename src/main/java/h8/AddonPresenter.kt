package h8

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.core.animation.doOnEnd
import app.ads2.AdManager
import app.subs.BillingState
import binder.AddonItemBinder
import databinding.RateDialogBinding
import ru.craftica.roblox.games.R
import u7.AddonItem

class AddonPresenter(private val view: AddonView, private val addonItemBinder: AddonItemBinder) {
    /**
     * showAddon must run first, because switchFavorite and onPlayClicked read this.
     */
    private lateinit var item: AddonItem
    // True once the loading has run and the button shows "go"
    private var ready = false
    /**
     * Kept per presenter, so the rating is asked at most once for each presenter instance.
     */
    private var rateAsked = false

    fun showAddon(item: AddonItem) {
        this.item = item
        view.showAddon(item)
    }

    /** Shows whether the item is among the favourites. */
    fun bindAddon(item: AddonItem) = showFavorite(addonItemBinder.isFavorite(item))

    fun switchFavorite() = showFavorite(addonItemBinder.switchFavorite(item))

    private fun showFavorite(active: Boolean) =
        if (active) view.showFavoriteActiveIcon() else view.showFavoriteIcon()

    /**
     * A locked item needs the subscription; otherwise the first press shows the rewarded ad and
     * loads, and "go" opens the link (asking for a rating the first time).
     */
    fun onPlayClicked() {
        when {
            // A null isPremium (billing has not answered) counts as not premium, so locked items
            // go to the subscription screen.
            item.locked && BillingState.isPremium != true -> view.navController.navigate(R.id.subFragment)
            ready -> {
                view.viewActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
                if (!rateAsked) {
                    rateAsked = true
                    view.showRateUsDialog()
                }
            }
            // The ad's answer doesn't matter: the item loads either way.
            else -> AdManager.showRewarded(view.viewActivity) { load() }
        }
    }

    private fun load() {
        view.showLoading()
        // Counts from 0 to 100 over 2000 ms, about one step every 20 ms.
        ValueAnimator.ofInt(0, 100).apply {
            duration = 2000
            addUpdateListener { view.setProgress(it.animatedValue as Int) }
            // Until this runs, ready stays false, and another press takes the ad branch again.
            doOnEnd {
                ready = true
                view.showPlayButton()
            }
        }.start()
    }

    fun sendRate(dialogBinding: RateDialogBinding, dialog: AlertDialog) {
        val uri = Uri.parse("market://details?id=" + dialogBinding.root.context.packageName)
        view.viewActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        dialog.dismiss()
    }

    fun hideRate(dialog: AlertDialog) = dialog.dismiss()
}

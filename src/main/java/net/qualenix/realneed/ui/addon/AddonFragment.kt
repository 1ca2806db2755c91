/*
 * Shows one addon's details and forwards user taps to a presenter, which calls back into this
 * fragment through the AddonView methods. onCreate gets a component builder from the application's
 * app component. onCreateView inflates the layout and builds the presenter from this fragment and
 * the inflater, so the presenter exists only once a view exists. onViewCreated wires the back,
 * favorite and play buttons, adds a banner, and passes any addon cached in SubsRepository to the
 * presenter. The presenter then drives the favorite icon, loading progress, play button and rate
 * dialog.
 */
package net.qualenix.realneed.ui.addon

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import coil.load

import databinding.RateDialogBinding

import f8.SubsRepository

import h8.AddonComponentBuilder
import h8.AddonPresenter
import h8.AddonView

import i8.AchievementAdapter
import j8.ProductAdapter

import net.qualenix.realneed.App

import ru.craftica.roblox.games.R

import app.ads2.AdManager

import u7.AddonItem
import u7.AddonItemType

import x7.AddonBinding

class AddonFragment : Fragment(), AddonView {
    /**
     * These getters resolve on every access, so they throw if the presenter uses them while the
     * fragment is detached.
     */
    override val viewContext: Context get() = requireContext()
    override val viewActivity: Activity get() = requireActivity()
    override val navController: NavController get() = findNavController()
    /**
     * Set in onCreate, which runs before onCreateView needs it to build the presenter.
     */
    lateinit var addonComponentBuilder: AddonComponentBuilder
    lateinit var presenter: AddonPresenter
    /**
     * Reassigned in onCreateView each time the view is recreated, and the presenter is rebuilt
     * alongside it.
     */
    lateinit var binding: AddonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (requireActivity().application as App).appComponent
        addonComponentBuilder = component.AddonComponentBuilderImpl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding and presenter are both assigned inside apply before root is returned, so
        // onViewCreated can rely on both.
        return AddonBinding.inflate(inflater).apply {
            binding = this
            presenter = addonComponentBuilder.addonView(this@AddonFragment).inflater(inflater).build().addonPresenter()
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageViewAddonBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.imageViewAddonFavorite.setOnClickListener { presenter.switchFavorite() }
        binding.buttonAddonPlay.setOnClickListener { presenter.onPlayClicked() }
        AdManager.addBanner(binding.frameLayoutBanner, requireActivity())
        // With no cached addon nothing is shown or bound, and the screen keeps its layout
        // defaults.
        SubsRepository.cachedAddon?.let {
            presenter.showAddon(it)
            presenter.bindAddon(it)
        }
    }

    override fun showFavoriteIcon() {
        binding.imageViewAddonFavorite.setImageResource(R.drawable.icon_favorite_addon)
    }

    override fun showFavoriteActiveIcon() {
        binding.imageViewAddonFavorite.setImageResource(R.drawable.icon_favorite_addon_active)
    }

    override fun setProgress(progress: Int) {
        // Any exception from the update is discarded, so a progress callback cannot crash the
        // screen.
        runCatching { binding.progressbarAddon.progress = progress }
    }

    override fun showLoading() {
        binding.buttonAddonPlay.visibility = View.INVISIBLE
        binding.progressbarAddon.visibility = View.VISIBLE
    }

    override fun showPlayButton() {
        // Failures here are discarded in the same way as in setProgress.
        runCatching {
            binding.progressbarAddon.visibility = View.INVISIBLE
            binding.buttonAddonPlay.text = getString(R.string.go)
            binding.buttonAddonPlay.visibility = View.VISIBLE
        }
    }

    /**
     * Clearing the window background leaves only the inflated layout visible.
     */
    override fun showRateUsDialog() {
        val dialogBinding = RateDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setView(dialogBinding.root)
        }.create().apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Both buttons hand the dialog to the presenter, and the fragment never dismisses it
        // itself.
        dialogBinding.send.setOnClickListener { presenter.sendRate(dialogBinding, dialog) }
        dialogBinding.hide.setOnClickListener { presenter.hideRate(dialog) }
        dialog.show()
    }

    override fun showAddon(addon: AddonItem) {
        binding.textViewAddonTitle.text = addon.title
        binding.textViewAddonAuthor.text = addon.author
        binding.textViewAddonDescription.text = addon.description
        // Only the first image is loaded, with grey shown while it loads; an empty list shows
        // plain grey.
        if (addon.images.isNotEmpty()) {
            binding.imageViewAddonPicture.load(addon.images[0]) {
                placeholder(R.color.grey_100)
            }
        } else {
            binding.imageViewAddonPicture.load(R.color.grey_100)
        }
        // MINECRAFT fills the stats fields and hides each list and its title when that list is
        // empty. ROBLOX hides the stats card and both sections. Views are only hidden here, never
        // made visible again, so a second call on the same binding keeps earlier GONE states.
        when (addon.type) {
            AddonItemType.MINECRAFT -> {
                binding.textViewAddonOnline.text = addon.online
                binding.textViewAddonVisits.text = addon.visits
                binding.textViewAddonCreated.text = addon.created
                binding.textViewServerSize.text = addon.serverSize
                if (addon.products.isNotEmpty()) {
                    binding.recyclerViewProducts.apply {
                        adapter = ProductAdapter(addon.products)
                    }
                } else {
                    binding.recyclerViewProducts.visibility = View.GONE
                    binding.linearLayoutStoreTitle.visibility = View.GONE
                }
                if (addon.achievements.isNotEmpty()) {
                    binding.recyclerViewAchievements.apply {
                        adapter = AchievementAdapter(addon.achievements)
                    }
                } else {
                    binding.recyclerViewAchievements.visibility = View.GONE
                    binding.linearLayoutAchievementsTitle.visibility = View.GONE
                }
            }
            AddonItemType.ROBLOX -> {
                binding.cardViewAddonStats.visibility = View.GONE
                binding.recyclerViewProducts.visibility = View.GONE
                binding.linearLayoutStoreTitle.visibility = View.GONE
                binding.recyclerViewAchievements.visibility = View.GONE
                binding.linearLayoutAchievementsTitle.visibility = View.GONE
            }
        }
        val playButton = binding.buttonAddonPlay
        // Locked addons get a purple premium play button; unlocked ones keep the layout's own
        // styling.
        if (addon.locked) {
            playButton.background.setTint(ContextCompat.getColor(requireContext(), R.color.purple))
            playButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.picture_sub)
            playButton.text = requireContext().getString(R.string.premium)
        }
    }
    companion object {
        const val DEFAULT_TYPE = 0
    }
}

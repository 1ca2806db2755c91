/*
 * Shows the favorite addons in a list and opens an addon's screen when one is tapped. onCreate
 * takes a component builder from the App's appComponent. onCreateView binds this view and the
 * inflater, builds the component and keeps its presenter, so onViewCreated must run after it.
 * onViewCreated starts the async load with presenter.doOnCompletable as the finish callback.
 * showAddons replaces the progress bar with the list.
 */
package net.qualenix.realneed.ui.main.favorite

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import f8.SubsRepository
import l8.FavoriteComponentBuilder
import l8.FavoritePresenter
import l8.FavoriteView
import m8.FavoriteAdapter
import net.qualenix.realneed.App
import app.ads2.AdManager
import u7.AddonItem
import x7.FragmentFavoriteBinding
import ru.craftica.roblox.games.R

class FavoriteFragment : Fragment(), FavoriteView {

    private lateinit var favoriteComponentBuilder: FavoriteComponentBuilder
    private lateinit var presenter: FavoritePresenter
    private lateinit var binding: FragmentFavoriteBinding

    override val hostActivity: Activity
        get() = requireActivity()

    /**
     * Looks up the controller of the activity's navHostFragment view rather than this fragment's
     * own, and throws if the fragment is not attached to an activity.
     */
    override val navController: NavController
        get() = requireActivity().findNavController(R.id.navHostFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (requireActivity().application as App).appComponent
        favoriteComponentBuilder = appComponent.getFavoriteComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both bindings are supplied before build() is called.
        favoriteComponentBuilder.bind(this)
        favoriteComponentBuilder.bind(inflater)
        val favoriteComponent = favoriteComponentBuilder.build()
        binding = FragmentFavoriteBinding.inflate(inflater)
        presenter = favoriteComponent.presenter
        return binding.root
    }

    override fun showAddons(addons: List<AddonItem>) {
        // A new adapter is created on each call, replacing any earlier list.
        binding.recyclerViewAddonsFavorite.adapter = FavoriteAdapter(addons) { addonItem ->
            AdManager.showOnResume(presenter.view.hostActivity)
            // Stored before navigating, so the value is in place when the addon destination opens.
            SubsRepository.cachedAddon = addonItem
            presenter.view.navController.navigate(R.id.addonFragment)
        }
        // INVISIBLE keeps the progress bar's layout space while hiding it.
        binding.progressBarAddonsFavorite.visibility = View.INVISIBLE
        binding.recyclerViewAddonsFavorite.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.addonItemBinder.getAddonItemsAsync(
            onFinish = presenter.doOnCompletable
        )
    }
}

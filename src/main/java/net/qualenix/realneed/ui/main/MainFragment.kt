/*
 * Hosts a bottom navigation bar whose items switch the nav graph between the feed, favorite and
 * settings destinations. The bar stays hidden until SubsRepository holds categories, either
 * already at view creation or later through a callback on
 * CategoriesNotifier.onSubscribeCategories. Each item navigates only when its destination is not
 * already the current one, so repeated taps do not stack copies of the same screen.
 */
package net.qualenix.realneed.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import f8.CategoriesNotifier
import f8.SubsRepository
import ru.craftica.roblox.games.R
import u7.AddonItem
import x7.FragmentMainBinding

class MainFragment : Fragment() {

    private lateinit var binding: FragmentMainBinding

    /**
     * Kept in a field so the same function instance is added in onViewCreated and removed in
     * onDestroyView, because a new lambda passed to remove would not match. The category list it
     * receives is ignored.
     */
    private val onCategories: (List<AddonItem>) -> Unit = { showBottomNavigation() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom navigation is shown only once the categories are available
        if (SubsRepository.categories.isEmpty()) {
            // Categories still loading: the bar stays hidden until the notifier's callback runs
            // this. The callback is removed when the view is destroyed.
            CategoriesNotifier.onSubscribeCategories.add(onCategories)
        } else {
            showBottomNavigation()
        }

        // Set before the listener is attached, so marking the feed item selected here does not
        // itself trigger navigation.
        binding.bottomNavigationView.selectedItemId = R.id.feed
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.favorite -> {
                    // If currentDestination is null the comparison is true and navigation
                    // proceeds.
                    if (findNavController().currentDestination?.id != R.id.favoriteFragment) {
                        findNavController().navigate(R.id.favoriteFragment)
                    }
                    true
                }
                R.id.feed -> {
                    if (findNavController().currentDestination?.id != R.id.feedFragment) {
                        findNavController().navigate(R.id.feedFragment)
                    }
                    true
                }
                R.id.menu -> {
                    if (findNavController().currentDestination?.id != R.id.settingsFragment) {
                        findNavController().navigate(R.id.settingsFragment)
                    }
                    true
                }
                else -> {
                    // Unknown ids are still accepted as selected, without navigating.
                    true
                }
            }
        }
    }

    override fun onDestroyView() {
        CategoriesNotifier.onSubscribeCategories.remove(onCategories)
        super.onDestroyView()
    }

    private fun showBottomNavigation() {
        binding.bottomNavigationView.visibility = View.VISIBLE
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

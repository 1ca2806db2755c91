/*
 * Shows addon categories in a RecyclerView backed by an adapter that comes from a component built
 * in onCreateView, along with the presenter. On view creation it registers a callback that
 * forwards later category lists to presenter.showCategories. It then either shows the categories
 * already held in SubsRepository or, when that list is empty, asks presenter.feedRepository to
 * fetch them with the presenter's success and error handlers. showAddons appends to the adapter's
 * items and reveals the list, and showMessage reports text in a short Snackbar.
 */
package net.qualenix.realneed.ui.main.feed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import f8.CategoriesNotifier
import f8.SubsRepository
import n8.FeedComponentBuilder
import n8.FeedPresenter
import n8.FeedView
import net.qualenix.realneed.App
import brameza.AddonAdapter
import u7.AddonItem
import x7.FragmentFeedBinding
import ru.craftica.roblox.games.R

class FeedFragment : Fragment(), FeedView {

    private lateinit var feedComponentBuilder: FeedComponentBuilder
    private lateinit var presenter: FeedPresenter
    private lateinit var adapter: AddonAdapter
    private lateinit var binding: FragmentFeedBinding

    /**
     * Stored as a field so the identical instance can be removed from the notifier in
     * onDestroyView.
     */
    private val onCategories: (List<AddonItem>) -> Unit = { categories ->
        presenter.showCategories(categories)
    }

    override val hostActivity: Activity
        get() = requireActivity()

    override val navController: NavController
        get() = requireActivity().findNavController(R.id.navHostFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (requireActivity().application as App).appComponent
        feedComponentBuilder = appComponent.getFeedComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        feedComponentBuilder.bind(inflater)
        feedComponentBuilder.bind(this)
        val feedComponent = feedComponentBuilder.build()
        binding = FragmentFeedBinding.inflate(inflater)
        presenter = feedComponent.presenterFeed
        adapter = feedComponent.addonAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerViewAddonsFeed.adapter = adapter

        // Added on each view creation and removed when the view is destroyed.
        CategoriesNotifier.onSubscribeCategories.add(onCategories)

        val categories = SubsRepository.categories
        if (categories.isEmpty()) {
            presenter.feedRepository.getCategories(
                onFinish = presenter.doOnNextCategories,
                onError = presenter.doOnError,
            )
        } else {
            // Cached categories are shown directly, with no fetch.
            presenter.view.showAddons(categories)
        }
    }

    override fun onDestroyView() {
        CategoriesNotifier.onSubscribeCategories.remove(onCategories)
        super.onDestroyView()
    }

    override fun showAddons(addons: List<AddonItem>) {
        adapter.items.apply {
            // Items are appended, not replaced, so calling this twice with the same list shows it
            // twice.
            addAll(addons)
        }
        // The appended items are reported as one inserted range at the end.
        val insertedPosition = adapter.itemCount - addons.size
        adapter.notifyItemRangeInserted(insertedPosition, addons.size)
        binding.progressBarAddonsFeed.visibility = View.INVISIBLE
        binding.recyclerViewAddonsFeed.visibility = View.VISIBLE
    }

    override fun showMessage(s: String) {
        Snackbar.make(binding.root, s, Snackbar.LENGTH_SHORT).show()
    }
}

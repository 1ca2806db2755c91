/*
 * Shows a list of quiz questions mixed with ad items, with a progress indicator until the data
 * arrives. onCreate gets a component builder from the application's component. onCreateView hands
 * that builder this fragment and the inflater, then injects the binding and presenter, and
 * onViewCreated asks the presenter for ads. showAds, the AdsView callback, fills the list and
 * sends row clicks back to the presenter.
 */
package net.qualenix.realneed.ui.main.guide

import app.ui.list.HomeListAdapter
import app.ads.data.AdItem
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.GuideBinding
import app.ads.AdsPresenter
import app.ads.AdsView
import app.ads.GuideComponentBuilder
import javax.inject.Inject
import net.qualenix.realneed.App
import app.quiz.QuizQuestion
import ru.craftica.roblox.games.R

class GuideFragment : Fragment(), AdsView {

    lateinit var guideComponentBuilder: GuideComponentBuilder

    @Inject
    lateinit var binding: GuideBinding
    @Inject
    lateinit var presenter: AdsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate so the builder exists before onCreateView uses it; the cast
        // assumes the application object is App.
        guideComponentBuilder = (requireActivity().application as App).appComponent.GuideComponentBuilderImpl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        guideComponentBuilder.view(this)
        guideComponentBuilder.inflater(inflater)
        // The component inflates the binding and creates the presenter for this fragment
        guideComponentBuilder.build().inject(this)
        return binding.root
    }

    override fun showAds(list: List<QuizQuestion>, adsList: List<AdItem>) {
        binding.apply {
            // Each call builds a new adapter that replaces any earlier one; question taps go to
            // openQuestion and ad taps to openAds.
            recyclerViewQuestions.adapter = HomeListAdapter(
                list,
                adsList,
                { presenter.openQuestion(it) },
                { presenter.openAds(it) }
            )
            progressGuide.visibility = View.GONE
            recyclerViewQuestions.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.getAds()
    }

    override val viewContext: Context get() = requireContext()
    override val viewActivity: Activity get() = requireActivity()
    override val navController: NavController get() = Navigation.findNavController(requireActivity(), R.id.navHostFragment)
}

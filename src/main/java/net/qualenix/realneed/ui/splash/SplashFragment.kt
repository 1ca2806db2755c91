/*
 * Splash screen fragment that serves as the SplashView for a presenter. onCreate fetches a
 * component builder from the application's component. onCreateView builds a component bound to
 * this view and the inflater, then injects binding and presenter. onViewCreated starts the
 * presenter with the host activity. binding and presenter are lateinit, so they can only be used
 * after that injection. The SplashView methods let the presenter set the progress bar and reach
 * the navigation controller.
 */
package net.qualenix.realneed.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.splash.SplashComponentBuilder
import app.splash.SplashPresenter
import app.splash.SplashView
import databinding.SplashBinding
import javax.inject.Inject
import net.qualenix.realneed.App

class SplashFragment : Fragment(), SplashView {
    lateinit var splashComponentBuilder: SplashComponentBuilder

    @Inject lateinit var binding: SplashBinding

    @Inject lateinit var presenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the application class to be App.
        splashComponentBuilder = (requireActivity().application as App).appComponent.splashComponentBuilder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Fills in binding and presenter
        splashComponentBuilder.bindSplashView(this).bindInflater(inflater).build().inject(this)

        // The root comes from the injected binding, which was built with the inflater passed
        // above.
        return binding.root
    }

    override fun showProgress(value: Int) {
        binding.progressBar.progress = value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.start(requireActivity())
    }

    override fun findNavController(): NavController {
        return NavHostFragment.findNavController(this)
    }

}

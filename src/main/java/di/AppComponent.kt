/*
 * AppComponent wires the app's screens by hand, and each builder is an inner class so it can hand
 * the App to repositories, stores and configs. A caller binds the view, and the inflater where it
 * is used, before build. Any lateinit field read while unset throws. Splash, guide and question
 * components inflate the binding and set the fragment's fields when inject runs. Feed, favourite
 * and add-on builds create their presenter during build and return it through the component.
 */
package di

import android.view.LayoutInflater
import app.ads.AdsPresenter
import app.ads.AdsView
import app.ads.GuideComponentBuilder
import app.quiz.QuestionPresenter
import app.quiz.QuizRepository
import app.quiz.events.QuestionComponentBuilder
import app.quiz.events.QuizListener
import app.splash.SplashComponentBuilder
import app.splash.SplashPresenter
import app.splash.SplashView
import binder.AddonItemBinder
import brameza.AddonAdapter
import config.AdsConfig
import databinding.GuideBinding
import databinding.QuestionBinding
import databinding.SplashBinding
import h8.AddonComponentBuilder
import h8.AddonPresenter
import h8.AddonView
import l8.FavoriteComponentBuilder
import l8.FavoritePresenter
import l8.FavoriteView
import n8.FeedComponentBuilder
import n8.FeedPresenter
import n8.FeedRepository
import n8.FeedView
import net.qualenix.realneed.App

/**
 * The app's dependency graph, written by hand: each builder takes the screen's view and inflater
 * and builds the presenter for that view.
 */
class AppComponent(val app: App) {

    /**
     * Each call returns a new builder, so bindings made for one screen are not shared with
     * another.
     */
    fun splashComponentBuilder(): SplashComponentBuilder = SplashComponentBuilderImpl()

    fun getFeedComponent(): FeedComponentBuilder = FeedComponentBuilderImpl()

    fun getFavoriteComponent(): FavoriteComponentBuilder = FavoriteComponentBuilderImpl()

    inner class SplashComponentBuilderImpl : SplashComponentBuilder {
        private lateinit var view: SplashView
        private lateinit var inflater: LayoutInflater

        // Returns the builder itself, so the bind calls can be chained before build.
        override fun bindSplashView(view: SplashView) = apply { this.view = view }
        override fun bindInflater(inflater: LayoutInflater) = apply { this.inflater = inflater }
        // The lambda reads view and inflater only when inject runs, so values rebound after build
        // but before inject are the ones used.
        override fun build() = SplashComponentBuilder.Component { fragment ->
            fragment.binding = SplashBinding.inflate(inflater)
            // The router is optional and none is used.
            fragment.presenter = SplashPresenter(app, view, null)
        }
    }

    inner class FeedComponentBuilderImpl : FeedComponentBuilder {
        private lateinit var view: FeedView
        private lateinit var inflater: LayoutInflater

        override fun bind(inflater: LayoutInflater) { this.inflater = inflater }
        override fun bind(view: FeedView) { this.view = view }
        override fun build(): FeedComponentBuilder.Component {
            // Each build makes a new presenter and repository. The view must already be bound, or
            // this line throws.
            val presenter = FeedPresenter(view, FeedRepository(app))
            // The adapter starts with an empty list and sends row clicks to openAddon through a
            // bound reference to this presenter.
            val adapter = AddonAdapter(mutableListOf(), AddonItemBinder(app), presenter::openAddon)
            return FeedComponentBuilder.Component(presenter, adapter)
        }
    }

    inner class FavoriteComponentBuilderImpl : FavoriteComponentBuilder {
        private lateinit var view: FavoriteView
        private lateinit var inflater: LayoutInflater

        override fun bind(view: FavoriteView) { this.view = view }
        override fun bind(inflater: LayoutInflater) { this.inflater = inflater }
        /**
         * The presenter is built at once, so view must be bound before build is called.
         */
        override fun build() = FavoriteComponentBuilder.Component(FavoritePresenter(view, AddonItemBinder(app)))
    }

    inner class GuideComponentBuilderImpl : GuideComponentBuilder {
        private lateinit var view: AdsView
        private lateinit var inflater: LayoutInflater

        override fun view(view: AdsView) { this.view = view }
        override fun inflater(inflater: LayoutInflater) { this.inflater = inflater }
        override fun build() = GuideComponentBuilder.Component { fragment ->
            fragment.binding = GuideBinding.inflate(inflater)
            // A new presenter is made on every inject, so two fragments injected from one
            // component each get their own presenter.
            fragment.presenter = AdsPresenter(view, QuizRepository(app), AdsConfig(app))
        }
    }

    inner class QuestionComponentBuilderImpl : QuestionComponentBuilder {
        private lateinit var view: QuizListener
        private lateinit var inflater: LayoutInflater

        override fun view(view: QuizListener) { this.view = view }
        override fun inflater(inflater: LayoutInflater) { this.inflater = inflater }
        override fun build() = QuestionComponentBuilder.Component { fragment ->
            fragment.binding = QuestionBinding.inflate(inflater)
            // The presenter takes only the view; the inflater is used just for the binding.
            fragment.presenter = QuestionPresenter(view)
        }
    }

    inner class AddonComponentBuilderImpl : AddonComponentBuilder {
        private lateinit var view: AddonView
        private lateinit var inflater: LayoutInflater

        /**
         * These binds can be chained like the splash builder's.
         */
        override fun addonView(view: AddonView) = apply { this.view = view }
        override fun inflater(inflater: LayoutInflater) = apply { this.inflater = inflater }
        override fun build(): AddonComponentBuilder.Component {
            val presenter = AddonPresenter(view, AddonItemBinder(app))
            // Every addonPresenter call returns this same presenter instance.
            return AddonComponentBuilder.Component { presenter }
        }
    }
}

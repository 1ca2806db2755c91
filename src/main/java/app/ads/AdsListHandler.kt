/*
 * Receives fetched ads, appends them to the shared AdsStore, then shows them on the presenter's
 * view beside freshly built questions.
 */
package app.ads

import app.ads.data.AdItem
import app.quiz.QuizQuestion

class AdsListHandler(val presenter: AdsPresenter) : (List<AdItem>) -> Unit {

    override fun invoke(adsList: List<AdItem>) {
        AdsStore.ads.addAll(adsList)

        val questionsList: List<QuizQuestion> = presenter.repository.buildQuestions()

        presenter.view.showAds(questionsList, adsList)
    }
}

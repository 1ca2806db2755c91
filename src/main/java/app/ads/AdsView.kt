/*
 * Screen contract the presenter drives: it receives the questions and ads to display.
 */
package app.ads

import app.ads.data.AdItem
import app.quiz.QuizQuestion
import screens.ContentView
import screens.LoadingView

interface AdsView : ContentView, LoadingView {
    fun showAds(questions: List<QuizQuestion>, ads: List<AdItem>)
}

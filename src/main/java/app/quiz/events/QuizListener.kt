/*
 * Quiz screen callbacks, adding question selection to the content and loading views.
 */
package app.quiz.events

import app.common.ui.ContentView
import app.common.ui.LoadingView
import app.quiz.QuizQuestion

interface QuizListener: ContentView, LoadingView {
    fun onQuestionSelected(item: QuizQuestion)
}

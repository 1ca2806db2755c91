package app.quiz.events

import android.view.LayoutInflater
import net.qualenix.realneed.ui.question.QuestionFragment

/**
 * Binds the question view and inflater; the built component fills the fragment's fields.
 */
interface QuestionComponentBuilder {
    /**
     * Call view and inflater before build: inject reads both when it fills the fragment's fields.
     */
    fun view(view: QuizListener)
    fun inflater(inflater: LayoutInflater)
    fun build(): Component

    fun interface Component {
        fun inject(fragment: QuestionFragment)
    }
}

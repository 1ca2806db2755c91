/*
 * Builds the quiz's five questions from string and drawable resources, each paired with its answer
 * and image.
 */
package app.quiz

import android.content.Context
import ru.craftica.roblox.games.R

class QuizRepository(private val context: Context) {

    /**
     * Strings are read from the context on every call, so each call returns new objects in the
     * context's current language, always in the order one to five.
     */
    fun buildQuestions(): List<QuizQuestion> {
        return listOf(
            QuizQuestion(
                question = context.getString(R.string.question_1),
                answer = context.getString(R.string.answer_1),
                imageRes = R.drawable.question_image_1,
            ),
            QuizQuestion(
                question = context.getString(R.string.question_2),
                answer = context.getString(R.string.answer_2),
                imageRes = R.drawable.question_image_2,
            ),
            QuizQuestion(
                question = context.getString(R.string.question_3),
                answer = context.getString(R.string.answer_3),
                imageRes = R.drawable.question_image_3,
            ),
            QuizQuestion(
                question = context.getString(R.string.question_4),
                answer = context.getString(R.string.answer_4),
                imageRes = R.drawable.question_image_4,
            ),
            QuizQuestion(
                question = context.getString(R.string.question_5),
                answer = context.getString(R.string.answer_5),
                imageRes = R.drawable.question_image_5,
            ),
        )
    }
}

/*
 * Holds one quiz question, its answer and an optional image resource.
 */
package app.quiz

class QuizQuestion(
    val question: String,
    val answer: String,
    val imageRes: Int?,
)

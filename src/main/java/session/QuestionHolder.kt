package session

import app.quiz.QuizQuestion

/** The question the question screen shows. */
object QuestionHolder {
    /**
     * Null until set; this is one shared value for the whole process.
     */
    var question: QuizQuestion? = null
}

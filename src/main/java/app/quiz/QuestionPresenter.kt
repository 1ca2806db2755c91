package app.quiz

import app.quiz.events.QuizListener

/** The question screen's presenter: it holds the screen. */
class QuestionPresenter(val view: QuizListener)

package app.ads

import app.quiz.QuizRepository
import config.AdsConfig

/**
 * Holds the view, repository and config that AdsListHandler reaches into directly.
 */
class AdsPresenter(
    val view: app.ads.AdsView,
    val repository: QuizRepository,
    val config: AdsConfig
)

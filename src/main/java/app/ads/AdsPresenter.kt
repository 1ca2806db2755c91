/*
 * Connects the ads screen to its data. getAds fetches ads JSON and passes the result to the view
 * together with questions from the repository. openQuestion hands a picked question to the
 * question screen, and openAds opens an ad's link through an ACTION_VIEW intent.
 */
package app.ads

import android.content.Intent
import android.net.Uri
import app.ads.data.AdItem
import app.quiz.QuizQuestion
import app.quiz.QuizRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.AdsConfig
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.qualenix.realneed.server.model.AdsModel
import ru.craftica.roblox.games.R
import session.QuestionHolder

class AdsPresenter(
    val view: AdsView,
    val repository: QuizRepository,
    val config: AdsConfig
) {

    /** Fetches the ads list off the main thread; without it the questions show with no ads. */
    fun getAds() {
        MainScope().launch {
            // Any network or parse failure ends up as null, so the screen still gets its
            // questions.
            val ads = runCatching {
                withContext(Dispatchers.IO) {
                    // The TypeToken keeps the List element type, which a plain class literal would
                    // lose to erasure.
                    Gson().fromJson<List<AdsModel>>(
                        URL(config.adsUrl).readText(), object : TypeToken<List<AdsModel>>() {}.type
                    )
                }
            }.getOrNull()
            if (ads == null) {
                view.showAds(repository.buildQuestions(), emptyList())
            } else {
                AdsListHandler(this@AdsPresenter).invoke(ads.map { AdItem(it.title, it.imageUrl, it.url) })
            }
        }
    }

    fun openQuestion(question: QuizQuestion) {
        // The question is stored in the shared QuestionHolder before navigation starts.
        QuestionHolder.question = question
        view.navController.navigate(R.id.questionFragment)
    }

    fun openAds(ad: AdItem) {
        view.viewActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.url)))
    }
}

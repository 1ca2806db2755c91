/*
 * Shows one quiz question with its answer, an optional picture, a banner ad and a back button.
 * Setup follows GuideFragment: onCreate gets the component builder from the application's
 * component, and onCreateView gives it this fragment and the inflater and injects the binding and
 * presenter. The binding is usable only after that injection. onViewCreated reads the question to
 * show from QuestionHolder rather than from fragment arguments, and onQuestionSelected draws it.
 */
package net.qualenix.realneed.ui.question

import app.ads2.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import coil.load
import databinding.QuestionBinding
import javax.inject.Inject
import net.qualenix.realneed.App
import app.quiz.events.QuestionComponentBuilder
import app.quiz.events.QuizListener
import app.quiz.QuestionPresenter
import app.quiz.QuizQuestion
import session.QuestionHolder

class QuestionFragment: Fragment(), QuizListener {

    companion object {

        const val DEFAULT_INDEX: Int = 0
    }

    lateinit var questionComponentBuilder: QuestionComponentBuilder
    @Inject
    lateinit var binding: QuestionBinding
    @Inject
    lateinit var presenter: QuestionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionComponentBuilder = (requireActivity().application as App).appComponent.QuestionComponentBuilderImpl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        questionComponentBuilder.view(this)
        questionComponentBuilder.inflater(inflater)
        // The component creates the presenter and inflates the binding for this fragment
        questionComponentBuilder.build().inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.imageViewQuestionBack
            .setOnClickListener {
                // Popping the back stack returns to the destination that opened this screen.
                navController.popBackStack()
            }
        AdManager.addBanner(binding.frameLayoutBanner, requireActivity())
        // If QuestionHolder holds no question, nothing is filled in and the views keep the
        // contents they were inflated with.
        QuestionHolder.question?.also { question ->
            // The presenter keeps its view
            presenter.view.onQuestionSelected(question)
        }
    }

    override val navController: NavController get() = NavHostFragment.findNavController(this)

    override fun onQuestionSelected(question: QuizQuestion) {
        binding.apply {
            textViewQuestionQuestion.text = question.question
            textViewQuestionAnswer.text = question.answer

            // With no image resource, the whole card holder is hidden rather than just the image
            // view, so no empty frame is left on screen.
            if (question.imageRes != null) {
                imageViewQuestionPicture.load(question.imageRes)
            } else {
                cardViewQuestionPictureHolder.visibility = View.GONE
            }
        }
    }
}

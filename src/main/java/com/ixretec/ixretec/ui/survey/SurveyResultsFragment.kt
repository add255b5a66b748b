/*
 * Shows a survey's results as swipeable question pages in a ViewPager2, with arrow buttons, a page
 * indicator, attachment opening and a dialog listing who chose an answer. onCreate builds the
 * adapter and its two click listeners before any view exists. onViewCreated attaches that adapter
 * to the pager and fills it from two view-model streams: the question resource, which carries the
 * survey, and the submissions grouped by question. The view model's position field holds the
 * current page: the page-change callback writes it and onResume reads it back.
 */
package com.ixretec.ixretec.ui.survey

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.databinding.FragmentSurveyAnswerBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment.ListType
import com.ixretec.ixretec.ui.files.FileClickListener
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dev.chrisbanes.insetter.applyInsetter
import app.file.transfer.FileDownloadCallback
import app.file.transfer.FileDownloader
import javax.inject.Inject
import viewextensions.hide
import views.setupToolbar
import views.viewBinding
import viewextensions.show

class SurveyResultsFragment : BaseBindingFragment(R.layout.fragment_survey_answer) {
    @Inject
    lateinit var fileDownloader: FileDownloader

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val viewModel: SurveyQuestionViewModel by viewModels()
    private val binding by viewBinding(FragmentSurveyAnswerBinding::bind)
    /**
     * Created in onCreate so it exists before onViewCreated assigns it to the pager; reading it
     * before onCreate throws, as it is lateinit.
     */
    lateinit var adapter: SurveyResultsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val fileClickListener = object : FileClickListener {
            override fun openFile(file: File) {
                // The event is logged before the download starts, so it is recorded even when the
                // file later fails to open.
                analytics.logEvent("open_attachment", bundleOf("origin" to "survey_results"))
                // The outcome arrives through the callback: onDownloaded with a local path to
                // open, or onError, which shows a generic snackbar.
                fileDownloader.download(file,
                    object : FileDownloadCallback {
                        override fun onDownloaded(filePath: String) {
                            try {
                                fileDownloader.openFile(filePath, file)
                            } catch (e: ActivityNotFoundException) {
                                showSnackbar(R.string.error_file_extension_not_supported)
                            } catch (e: IllegalArgumentException) {
                                e.message
                                showSnackbar(R.string.error_file_cant_be_opened)
                            }
                        }

                        override fun onError(e: Exception) {
                            e.message
                            showSnackbar(R.string.error_file_cant_be_opened)
                        }
                    }
                )
            }

            override fun openDirectory(dir: Directory) {
            }
        }
        val surveyClickListener = object : SurveyResultsAdapter.SurveyClickListener {
            override fun onSurveyClick(
                survey: Survey,
                selectedOption: String?,
                entries: ArrayList<ProfileListItem>
            ) {
                // Logged on every bar tap, even when the dialog below does not open.
                analytics.logEvent("survey_click_bar", null)
                // An option with no entries opens nothing.
                if (entries.isNotEmpty()) {
                    // Company surveys list companies; any other user type lists users.
                    val listType =
                        if (survey.userType == SurveyUserType.COMPANY) ListType.SURVEY_ANSWERS_COMPANIES else ListType.SURVEY_ANSWERS_USERS
                    val tag = "fragment_survey_list"
                    val dialogFragment = CompanyListDialogFragment.newSurveyInstance(
                        survey,
                        listType,
                        entries,
                        selectedOption,
                        entries.size
                    )
                    // The tag lookup stops a quick second tap from stacking a second dialog while
                    // the first is still attached.
                    if (childFragmentManager.findFragmentByTag(tag) == null) {
                        dialogFragment.show(childFragmentManager, tag)
                    }
                }
            }
        }
        adapter = SurveyResultsAdapter(context, fileClickListener, surveyClickListener)
    }

    fun goToPreviousPage(){
        // The page index is read when the delayed runnable runs, 100 ms after the tap, not at tap
        // time.
        binding.viewPager.postDelayed({binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)},100)
    }

    fun goToNextPage(){
        binding.viewPager.postDelayed({binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)},100)
    }

    override fun onResume() {
        super.onResume()
        // Restores the saved page without animation. The view-model instance outlives this
        // fragment's view, so the position survives view recreation.
        binding.viewPager.setCurrentItem(viewModel.position, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbarLayout.toolbarForm
        setupToolbar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        (activity as AppCompatActivity).supportActionBar!!.title = ""
        binding.toolbarLayout.appBarLayout.setStatusBarForeground(MaterialShapeDrawable.createWithElevationOverlay(context))
        // Pads only the bottom and sides for the navigation, status and caption bars.
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true, captionBar = true) {
                padding(bottom = true, horizontal = true)
            }
        }

        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = 100
        viewModel.questionResource.observe(viewLifecycleOwner, object :
            ResourceObserver<Question>() {
            override fun onChanged(resource: Resource<Question>) {
                super.onChanged(resource)
                // Every emission that carries data pushes its survey into the adapter, whatever
                // its state.
                resource.data?.let {
                    adapter.setSurvey(it.survey)
                }
            }

            override fun onSuccess(resource: Resource<Question>?) {
                binding.progressBar.hide()
            }

            override fun onLoading(resource: Resource<Question>?) {
                binding.progressBar.show()
            }

            override fun onData(resource: Resource<Question>?) {
                binding.progressBar.hide()

                // The indicator starts at page 1 and uses the adapter's item count, not
                // questionCount. For example, questionCount 3 with 3 items shows the right arrow
                // and page 1 of 3. A single question hides both the arrow and the indicator. The
                // left arrow is handled only by onPageSelected.
                if (resource!!.data!!.survey.questionCount > 1) {
                    binding.rightNav.show()
                    binding.surveyQuestionIndicator.show()
                    binding.surveyQuestionIndicator.text = getString(R.string.progress_text, 1, adapter.itemCount)
                } else {
                    binding.surveyQuestionIndicator.hide()
                    binding.rightNav.hide()
                }
            }
        })

        // Submissions arrive separately from the survey; emissions with no data leave the adapter
        // unchanged.
        viewModel.submissionsByQuestion.observe(viewLifecycleOwner) { answers ->
            answers?.data?.let {
                adapter.setSubmissions(it)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(currentPosition: Int) {
                super.onPageSelected(currentPosition)
                // Saved so onResume can return to this page.
                viewModel.position = currentPosition

                // With 4 items, page 3 hides the right arrow with GONE. Page 0 makes the left
                // arrow INVISIBLE, so it keeps its layout space. Every other page shows both
                // arrows.
                if (currentPosition == adapter.itemCount - 1) binding.rightNav.visibility = View.GONE else binding.rightNav.visibility = View.VISIBLE
                if (currentPosition == 0) binding.leftNav.visibility = View.INVISIBLE else binding.leftNav.visibility = View.VISIBLE

                // Pages are zero-based, so page 2 of 4 reads as 3 of 4.
                binding.surveyQuestionIndicator.text =
                    getString(R.string.progress_text, currentPosition + 1, adapter.itemCount)
                // The adapter is told about each page change after the arrows and indicator are
                // updated.
                adapter.onPageSelected(currentPosition)
            }
        })

        binding.leftNav.setOnClickListener {
            goToPreviousPage()
        }
        binding.rightNav.setOnClickListener {
            goToNextPage()
        }
    }

    fun showSnackbar(@StringRes resId: Int) {
        // The snackbar is anchored to the pager, so it needs the view binding to be live.
        Snackbar.make(binding.viewPager, resId, Snackbar.LENGTH_SHORT).show()
    }
}

package app.form

import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import app.file.transfer.UploadResult
import app.files.SelectedFile
import app.files.UploadViewModel
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver

class SurveyAnswerHandler(private val viewModel: SurveyViewModel) : SurveyInputHandler {

    /**
     * Handles the given date answer
     * @param question The question for the answer
     * @param input The given date input
     */
    override fun handleDateTimeAnswer(question: FormQuestion, input: DateTimeInput) {
        // A null date is still passed on below, so clearing the field clears the stored answer.
        // Only a present date marks the form as submitting.
        if (input.date != null)
            viewModel.submitting = true
        // Throws ClassCastException unless the wrapped question is a DateTimeQuestion; the same
        // holds for each handler's cast.
        viewModel.setDateTimeAnswer(question.question as DateTimeQuestion, input.date)
    }

    /**
     * Handles the given turnover numeric answer
     * @param question The question for the answer
     * @param input The numeric answer
     */
    override fun handleTurnoverAnswer(question: FormQuestion, input: TurnoverValue) {
        // An amount of 0 counts as no answer for the submitting flag, but it is still stored.
        if (input.amount != 0) {
            viewModel.submitting = true
        }
        viewModel.setMoneyAnswer(question.question as TurnoverField, input.amount, input.currency)
    }

    /**
     * Handles the given choice input as answer
     * @param question The question for the answer
     * @param input The given input consisting of the selected index and value
     */
    override fun handleSingleChoiceAnswer(question: FormQuestion, input: SingleChoiceInput) {
        // An index of -1 means nothing is selected. Unlike the other handlers, the setter is
        // skipped entirely, so the previously stored choice stays.
        if (input.index > -1) {
            viewModel.submitting = true
            viewModel.setSingleChoiceAnswer(question.question as SingleChoiceSurveyQuestion, input.index, input.value)
        }
    }

    /**
     * Handles the given date range input as answer
     * @param question The question for the answer
     * @param input The given input consisting of a 'from' and a 'to' date
     */
    override fun handleDateRangeAnswer(question: FormQuestion, input: DateRangeInput) {
        // One filled end of the range is enough to mark submitting. The range is stored even when
        // both ends are null.
        if (input.startDate != null || input.endDate != null) {
            viewModel.submitting = true
        }
        viewModel.setDateRangeAnswer(question.question as DateRangeQuestion, input)
    }

    /**
     * Handles the given text as answer
     * @param question The question for the answer
     * @param input The given open text value
     */
    override fun handleOpenAnswer(question: FormQuestion, input: OpenTextValue) {
        val text = input.text
        if (text.isNotEmpty()) {
            viewModel.submitting = true
        }
        viewModel.setOpenAnswer(question.question as OpenSurveyQuestion, text)
    }

    /**
     * Handles the given star rating as answer
     * @param question The question for the answer
     * @param input The given input consisting of the selected star rating
     */
    override fun handleStarAnswer(question: FormQuestion, input: RatingValue) {
        if (input.ratings.isNotEmpty()) {
            viewModel.submitting = true
        }
        viewModel.setRatingAnswer(question.question as StarSurveyQuestion, input.ratings)
    }

    /**
     * Handles the given multiple choice input as answer
     * @param question The question for the answer
     * @param input The given value consisting of the selected choices and additional text
     */
    override fun handleMultiChoiceAnswer(question: FormQuestion, input: MultiChoiceInput) {
        // Extra text alone does not mark submitting; at least one choice must be selected.
        if (input.selected.isNotEmpty()) {
            viewModel.submitting = true
        }
        viewModel.setMultiChoiceAnswer(question.question as MultiChoiceSurveyQuestion, input.selected, input.text)
    }

    /**
     * Stores the locally picked files. No upload happens here; uploadFiles sends them later as one
     * batch.
     */
    override fun handleUploadAnswer(question: FormQuestion, input: FilesValue) {
        if (input.files.isNotEmpty()) {
            viewModel.submitting = true
        }
        viewModel.setUploadAnswer(question.question as UploadSurveyQuestion, input.files)
    }

    /**
     * Gathers the files to be uploaded and uploads them
     * @param lifecycleOwner The lifecycle owner to observe the upload on
     * @param uploadViewModel The view model that handles the upload process
     * @param progressBar Indicates the current files upload progress
     * @param activeCompany The active company passed to the upload
     * @param uploadListener Callbacks for upload
     */
    fun uploadFiles(lifecycleOwner: LifecycleOwner, uploadViewModel: UploadViewModel, progressBar: ProgressBar, activeCompany: String, uploadListener: UploadListener) {
        // A snapshot of the questions taken now. onSuccess iterates this list but reads the
        // answers live from viewModel.answers.
        val formQuestions = viewModel.formQuestions.value
        val filesToUpload = mutableListOf<SelectedFile>()

        // Pending files from every upload answer are gathered into a single upload request.
        formQuestions.forEach { formQuestion ->
            if (formQuestion.answer is UploadSurveyAnswer) {
                filesToUpload.addAll(formQuestion.answer.filesToUpload)
            }
        }

        // With nothing to upload, the progress bar is left untouched and the listener finishes at
        // once.
        if (filesToUpload.size > 0) {
            progressBar.isIndeterminate = true
            uploadViewModel.upload(filesToUpload, activeCompany).observe(lifecycleOwner, object : ResourceObserver<List<UploadResult>>() {
                override fun onLoading(resource: Resource<List<UploadResult>>?) {
                    uploadListener.onUploadStarted()
                }

                override fun onError(resource: Resource<List<UploadResult>>?) {
                    uploadListener.onUploadFailed()
                }

                // Expects a non-null resource with data; the !! throws otherwise.
                override fun onSuccess(resource: Resource<List<UploadResult>>?) {
                    // Update the form question answers with the remote files
                    resource!!.data!!.forEach { uploadResult ->
                        formQuestions.forEach { formQuestion ->
                            if (formQuestion.question is UploadSurveyQuestion) {
                                // The stored answer for every upload question must be an
                                // UploadSurveyAnswer, or this cast throws.
                                val answer = viewModel.answers.value[formQuestion.id] as UploadSurveyAnswer
                                val uploadedFiles = answer.answers.toMutableList()
                                val filesToUpload = answer.filesToUpload.toMutableList()

                                // A result is matched only to the question whose pending list
                                // holds its local file. Its remote file is then appended to that
                                // question's uploaded list.
                                if (answer.filesToUpload.contains(uploadResult.file)) {
                                    uploadedFiles.add(uploadResult.remoteFile)
                                    filesToUpload.remove(uploadResult.file)
                                    viewModel.setUploadAnswer(
                                            formQuestion.question,
                                            filesToUpload,
                                            uploadedFiles
                                    )
                                }
                            }
                        }
                    }

                    progressBar.isIndeterminate = false
                    progressBar.progress = 1

                    uploadListener.onUploadFinished()
                }
            })
        } else {
            uploadListener.onUploadFinished()
        }
    }

    /**
     * Callbacks for [uploadFiles]
     */
    interface UploadListener {
        /**
         * Will be called when the upload is started
         */
        fun onUploadStarted()

        /**
         * Will be called when the upload has finished
         */
        fun onUploadFinished()

        /**
         * Will be called when the upload failed
         */
        fun onUploadFailed()
    }
}

/*
 * Provides the shared base for the message-compose form fragments: each subclass supplies its view
 * binding, summary line, advanced-settings view and field validation, and this class wires the
 * common parts. On view creation it adds or reuses a child file picker and passes files from a
 * share deep link into it. It then asks the view model, scoped two fragments up, to create a
 * message of the argument's type, and binds the message, account, group and channel updates to the
 * views. When a subclass's validation succeeds, the wrapper built in setValidationListener fills
 * the message from the views and hands it and the silent flag to the view model before the
 * caller's listener runs. The companion picks the concrete form by message type.
 */
package com.ixretec.ixretec.ui.message_write

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.ixretec.ixretec.databinding.AdvancedSettingsView
import com.ixretec.ixretec.databinding.SummaryLineView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import app.di.GlobalDirections
import app.event.form.DynamicSupplyFormFragment
import app.event.form.EventEditFragment
import forms.GeneralFormFragment
import app.event.form.IssueFormFragment
import app.event.form.SurveyStepFragment
import views.ViewUtils

abstract class MessageWriteFragment<V : ViewBinding>(@LayoutRes layout: Int) : Fragment(layout) {

    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    protected val binding get() = _binding!!
    /**
     * Cleared in onDestroyView so the fragment keeps no view references once its view is gone.
     */
    private var _binding: V? = null

    /**
     * Owned by the grandparent fragment, so every form hosted under that ancestor shares one
     * instance; requireParentFragment throws if the fragment is not nested two levels deep.
     */
    protected val viewModel: MessageWriteViewModel2 by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() },
        factoryProducer = { requireParentFragment().requireParentFragment().defaultViewModelProviderFactory }
    )

    /**
     * Assigned only by restoreMessage when the observed message is non-null; populateMessage reads
     * it, so a validation success before any message arrives throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var message: Message

    /** The binding, for the form fragments that read it by its getter's name. */
    @JvmName("requireBinding")
    protected fun getBinding(): V = binding

    /** The message, for the form fragments that read it by its getter's name. */
    @JvmName("requireMessage")
    protected fun getMessage(): Message = message

    /**
     * Read in onViewCreated, so subclasses must return views that exist once the binding is
     * created.
     */
    abstract val summaryLine: SummaryLineView
    abstract val advancedSettings: AdvancedSettingsView

    /**
     * Overwritten with the active company on each non-null account emission.
     */
    private var activeCompany: String? = null

    /**
     * Adds a validation listener to this fragment and wraps the listener in an extension
     * of the original to provide for possible pre or post validation processing.
     * @param listener which will be notified in the event of validation success.
     */
    fun setValidationListener(listener: Validator.ValidationListener) {
        // Failures go straight to the caller, but on success this fragment first copies the form
        // into the message and the view model, so the caller sees up-to-date state.
        validate(object : Validator.ValidationListener {
            override fun onValidationFailed(errors: List<ValidationError>) {
                listener.onValidationFailed(errors)
            }

            override fun onValidationSucceeded() {
                this@MessageWriteFragment.onValidationSucceeded()
                listener.onValidationSucceeded()
            }
        })
    }

    /**
     * Subclasses run their own field checks and must report the outcome through the given
     * listener, or the wrapper above never fires.
     */
    abstract fun validate(listener: Validator.ValidationListener)

    /**
     * Set in onViewCreated, either to a new picker or to the one the child fragment manager
     * restored.
     */
    lateinit var filePicker: FilePickerFragment

    lateinit var msgType: MsgTypeEnum
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create() always stores this key; without it the cast of the null result to a non-null
        // type throws.
        msgType = requireArguments().getSerializable("MsgType") as MsgTypeEnum
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): V

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager restores the picker itself, so a new one is added
        // only when the container is empty; adding another would stack a second picker.
        if (childFragmentManager.findFragmentById(R.id.file_picker_fragment) == null) {
            filePicker = FilePickerFragment.create(
                layout = FilePickerFragment.LayoutManager.GRID,
                orientation = FilePickerFragment.PickerOrientation.VERTICAL,
                imagesOnly = false,
                allowMultiple = true
            )
            childFragmentManager.beginTransaction().add(
                R.id.file_picker_fragment,
                filePicker,
                FilePickerFragment::class.java.simpleName
            ).commit()
        } else {
            filePicker =
                childFragmentManager.findFragmentById(R.id.file_picker_fragment) as FilePickerFragment
        }

        // Tapping a group logs where it was opened from and navigates by community id and group
        // id; analytics must be initialized before the first tap.
        summaryLine.writeLine.onClickListener = object : MessageWriteSummaryLine.GroupClickListener {
            override fun onGroupSelected(group: QuickList) {
                analytics.logEvent("view_group", bundleOf("origin" to "write_message_compose"))
                findNavController().navigate(
                    GlobalDirections.groupFragment(
                        group.communityId, group.id
                    )
                )
            }
        }

        advancedSettings.settingsToggle.setOnClickListener { toggleSettingVisibility(it) }

        //process the share intent if exists
        val deepLinkIntent =
            findNavController().currentBackStackEntry?.arguments?.get("android-support-nav:controller:deepLinkIntent") as Intent?
        if (deepLinkIntent != null) {
            val type = deepLinkIntent.type
            val extras = deepLinkIntent.extras
            // For a single send the stream is attached only when present, so text-only shares
            // attach nothing; multiple sends are attached only for non-text MIME types.
            if (Intent.ACTION_SEND == deepLinkIntent.action && type != null) {
                val stream = extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                if (stream != null) attachSharedFiles(listOf(stream))
            } else if (Intent.ACTION_SEND_MULTIPLE == deepLinkIntent.action
                && type != null && !type.startsWith("text/")
            ) {
                val streamUris =
                    extras!!.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)!!
                attachSharedFiles(streamUris)
            }
        }

        // Runs on every view creation, including after recreation; the observers below then bind
        // whatever the view model emits.
        viewModel.createMessage(msgType)

        viewModel.message.observe(viewLifecycleOwner) {
            // The saved state is passed through so subclass overrides of restoreMessage can use
            // it.
            bindMessage(savedInstanceState, it)
        }

        // The account and channel are flows, converted to LiveData so their observation ends with
        // the view lifecycle.
        viewModel.account.asLiveData().observe(viewLifecycleOwner) {
            bindAccount(it)
        }

        viewModel.quickList.observe(viewLifecycleOwner) {
            bindGroup(it)
        }

        viewModel.selectedChannel.asLiveData().observe(viewLifecycleOwner) {
            bindChannel(it)
        }
    }

    private fun attachSharedFiles(uris: List<Uri>) {
        // commit() above is asynchronous, so a freshly added picker usually has not reached
        // CREATED yet; the observer then sets the URIs on ON_CREATE and removes itself, so it runs
        // only once.
        if (filePicker.lifecycle.currentState == Lifecycle.State.CREATED) {
            //if the file picker is already created, no need to defer to lifecycle
            filePicker.setUris(uris)
        } else {
            filePicker.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
                fun onFragmentCreated() {
                    filePicker.setUris(uris)
                    filePicker.lifecycle.removeObserver(this)
                }
            })
        }
    }

    private fun bindChannel(channel: Channel?) {
        summaryLine.writeLine.channel = channel
        // A null channel, or one without the flag set, leaves the switch unchecked.
        advancedSettings.settingDisableReplies.isChecked = channel?.repliesDisabled == true
    }

    /**
     * The silent and disable-replies rows are toggled independently of each other; the event rows
     * follow the toggle only in the event editor.
     */
    private fun toggleSettingVisibility(view: View) {
        val silent = advancedSettings.settingSilent

        if (silent.visibility == View.VISIBLE) {
            ViewUtils.hide(silent)
        } else {
            ViewUtils.show(silent)
        }

        val disableReplies = advancedSettings.settingDisableReplies

        if (disableReplies.visibility == View.VISIBLE) {
            ViewUtils.hide(disableReplies)
        } else {
            ViewUtils.show(disableReplies)
        }

        // The sub-rows depend on their switches, e.g. with eventSwitch on, switchCapacity off and
        // eventDateTime on, the toggle shows settingsEvents, settingsSignUpEvents, the date and
        // the time, and leaves the capacity row as it was.
        if (this is EventEditFragment) {
            if (advancedSettings.settingsEvents.visibility == View.GONE) {
                ViewUtils.show(advancedSettings.settingsEvents)
                if (advancedSettings.eventSwitch.isChecked) {
                    ViewUtils.show(advancedSettings.settingsSignUpEvents)
                    if (advancedSettings.switchCapacity.isChecked) {
                        ViewUtils.show(advancedSettings.textViewCapacity)
                    }
                    if (advancedSettings.eventDateTime.isChecked) {
                        ViewUtils.show(advancedSettings.textViewEventDate)
                        ViewUtils.show(advancedSettings.textViewEventTime)
                    }
                } else {
                    ViewUtils.hide(advancedSettings.settingsSignUpEvents)
                }
            } else {
                ViewUtils.hide(advancedSettings.settingsEvents)
                ViewUtils.hide(advancedSettings.settingsSignUpEvents)
                ViewUtils.hide(advancedSettings.textViewEventDate)
                ViewUtils.hide(advancedSettings.textViewEventTime)
                ViewUtils.hide(advancedSettings.textViewCapacity)
            }
        } else {
            // In every other form all event rows stay hidden.
            ViewUtils.hide(advancedSettings.settingsEvents)
            ViewUtils.hide(advancedSettings.settingsSignUpEvents)
            ViewUtils.hide(advancedSettings.textViewEventTime)
            ViewUtils.hide(advancedSettings.textViewEventDate)
            ViewUtils.hide(advancedSettings.textViewCapacity)
        }

    }

    private fun bindMessage(savedInstanceState: Bundle?, message: Message?) {
        // A null message leaves the message field untouched but still clears the summary line's
        // type.
        message?.let { restoreMessage(it, savedInstanceState) }
        summaryLine.writeLine.msgType = message?.msgType
    }

    private fun bindAccount(account: Account?) {
        account?.let {
            activeCompany = it.activeCompany

            val noticeView = advancedSettings.noticeView

            // A private account shows the notice; a null account changes nothing.
            if (it.visibility == Account.Visibility.PRIVATE) {
                ViewUtils.show(noticeView)
            } else {
                ViewUtils.hide(noticeView)
            }
        }
    }

    private fun bindGroup(quickList: QuickList?) {
        summaryLine.writeLine.group = quickList
    }

    private fun onValidationSucceeded() {
        // Must run before setMessage so the view model receives the values currently in the form.
        populateMessage()

        viewModel.setMessage(
            message
        )

        viewModel.setNotify(
            advancedSettings.settingSilent.isChecked
        )
    }

    /**
     * Subclasses add their own fields; an override that skips super no longer copies the targets,
     * the replies flag or the picked files.
     */
    protected open fun populateMessage() {
        message.targets = viewModel.quickList.value

        message.repliesDisabled = advancedSettings.settingDisableReplies.isChecked

        viewModel.members = (
            filePicker.selectedFiles
        )
    }

    /**
     * Overrides restore form fields from msg and the saved state, and must call super, or the
     * message field is never assigned.
     */
    protected open fun restoreMessage(msg: Message, savedInstanceState: Bundle?) {
        this.message = msg
    }

    companion object {

        const val GRID_SPAN = 8

        /**
         * ISSUE, DYNAMICSUPPLY, EVENT and QUESTION get dedicated forms and any other type gets the
         * general form; the arguments carry the type, which onCreate reads back, plus the share
         * bundle and the issue type.
         */
        fun create(
            type: MsgTypeEnum,
            shareFile: Bundle?,
            issueType: IssueType?,
        ): MessageWriteFragment<*> {
            val fragment: MessageWriteFragment<*> = when (type) {
                MsgTypeEnum.ISSUE -> IssueFormFragment()
                MsgTypeEnum.DYNAMICSUPPLY -> DynamicSupplyFormFragment()
                MsgTypeEnum.EVENT -> EventEditFragment()
                MsgTypeEnum.QUESTION -> SurveyStepFragment()
                else -> GeneralFormFragment()
            }

            fragment.arguments = Bundle().apply {
                putSerializable("MsgType", type)
                putBundle("shareFile", shareFile)
                putSerializable("issueType", issueType)
            }
            return fragment
        }

    }
}

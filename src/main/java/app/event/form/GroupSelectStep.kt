/*
 * Runs one step of a message-writing form: the user picks a message type for the selected channel
 * and a target group, and the step shows the company card, the channel description and targeting
 * summaries. Observers registered in onViewCreated send the shared view model's company, channel,
 * quick list and message into render methods. A channel change refills the type adapter, resets
 * the targeting base context and restarts collectors that copy targeting results back into the
 * view model. Choosing a type creates the message, and on successful validation the current quick
 * list becomes its targets.
 */
package app.event.form

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2
import com.ixretec.ixretec.ui.targeting.TargetingDropdownDialogFragment
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.ixretec.ixretec.util.MessageTypes
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.htmlWithBullets
import com.ixretec.ixretec.util.resolveColor
import com.ixretec.ixretec.util.colorize
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import com.mobsandgeeks.saripaar.QuickRule
import app.di.GlobalDirections
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import targeting.TargetingDialog
import navigation.navigateSafelyToDirections
import databinding.CreateMessageStepGroupBinding
import viewextensions.hide
import viewextensions.show
import views.viewBinding

class GroupSelectStep : MessageCardRenderer<MessageWriteViewModel2>() {
  override val viewModelClass = MessageWriteViewModel2::class.java
  override val layoutRes = 2132018735
  /**
   * Scoped to the activity, so every fragment in the same activity that asks for
   * TargetingViewModel shares this one instance and its query state.
   */
  private val targetingViewModel by activityViewModels<TargetingViewModel>()
  private val binding by viewBinding(CreateMessageStepGroupBinding::bind)
  /**
   * Assigned in onViewCreated before the selectedChannel observer is registered, because
   * onChannelChanged writes into it.
   */
  lateinit var msgTypeAdapter: MsgTypeAdapter
  /**
   * Holds the collectors started for the current channel. They are cancelled and cleared on each
   * new non-null channel, so collectors from earlier channels don't run beside the new ones.
   */
  private val channelCollectors = mutableListOf<Job>()

  override fun getMessageFlow(): LiveData<TurnoverReportingViewModel.FormattedText> {
    return viewModel.channelTitle.asLiveData()
  }

  private fun onMessageTypeSelected(messageType: MsgTypeEnum) {
    viewModel.createMessage(messageType)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.create_message_step_group, container, false)
  }

  /**
   * The !! relies on a message already existing, which is what the rule registered on msgTypeList
   * checks. The current quick list is copied into targets, and the message is set again so its
   * observers see the change.
   */
  override fun onValidationSucceeded() {
    viewModel.message.value!!.let {
      it.targets = viewModel.quickList.value;
      viewModel.setMessage(it)
    }
  }

  companion object {
    fun newInstance(arguments: Bundle?) = GroupSelectStep()
  }

  private fun onExpandChanged(expanded : Boolean) {
    if (expanded) {
      analytics.logEvent("write_message_expand_channel", null)
    }
  }

  /**
   * A null channel changes nothing, so the previous type list, description and collectors stay. A
   * channel with null messageTypes also leaves the adapter's earlier list in place.
   */
  private fun onChannelChanged(channel : Channel?) {
    if (channel != null) {
      channel.messageTypes?.let { msgTypeAdapter.setMessageTypes(it) }

      // A non-null description is shown as bullet-formatted HTML. A null one hides both the text
      // and its wrapper.
      channel.description?.apply {
        binding.channelDescription.setText(htmlWithBullets(this))
        binding.channelDescription.show()
        binding.channelDescriptionWrapper.show()
      } ?: run {
        binding.channelDescription.hide()
        binding.channelDescriptionWrapper.hide()
      }

      // The targeting base context is reset before the collectors below are restarted, so they
      // collect from a view model already configured for this channel.
      targetingViewModel.setBaseContext(channel.communityId, channel.id, channel.limitTargetId)

      // Cancelled before new jobs are added. Without this, each channel switch would stack another
      // set of collectors writing to the same views.
      channelCollectors.forEach { it.cancel() }
      channelCollectors.clear()

      channelCollectors += viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle launches the block in a new coroutine every time the
        // lifecycle is in the ON_STARTED state (or above) and cancels it when it's STOPPED.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          // Trigger the flow and start listening for values.
          // Note that this happens when lifecycle is STARTED and stops
          // collecting when the lifecycle is STOPPED
          targetingViewModel.listToShow.collect {
          }
        }
      }

      // Each query result goes to setQuickList, which fires the quickList observer and
      // onGroupChanged. The same list later becomes the message targets in onValidationSucceeded.
      channelCollectors += viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          targetingViewModel.queryResult.collect {
            viewModel.setQuickList(it)
          }
        }
      }
      // collectLatest drops any unfinished handling of an older sentence when a newer one arrives,
      // so the label ends up with the most recent text.
      channelCollectors += viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          targetingViewModel.querySentenceIncluding.collectLatest {
            binding.queryResult.text = it
          }
        }
      }
      // An empty or whitespace-only excluding sentence hides its view, and any other value shows
      // it.
      channelCollectors += viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
          targetingViewModel.querySentenceExcluding.collectLatest {
            if (it.isBlank()) {
              binding.queryResultExcluding.hide()
            } else {
              binding.queryResultExcluding.show()
            }
         }
        }
      }
    }

  }

  /**
   * A null group hides the summary line instead of leaving the previous group's summary visible.
   */
  private fun onGroupChanged(group : QuickList?) {
    if (group != null) {
      binding.groupSummary.summaryLine.group = group
      binding.groupSummary.summaryLine.show()
    } else {
      binding.groupSummary.summaryLine.hide()
    }
  }

  /**
   * With no message only the plain label shows. Otherwise the message's label, coloured with the
   * theme's colorSecondary, is appended as "label: text".
   */
  private fun onMessageChanged(message : Message?) {
    if (message == null) {
      binding.messageText.text = getString(R.string.message)
    } else {
      var text = MessageTypes.messageLabel(requireContext(), message).colorize(requireContext().resolveColor(R.attr.colorSecondary))
      binding.messageText.text = TextUtils.concat(getString(R.string.message), ": ", text)
    }
  }

  /**
   * Does nothing while no channel is selected. Otherwise it opens the dropdown with the same three
   * ids passed to setBaseContext.
   */
  private fun onTargetingClicked(view : View) {
    val channel = viewModel.selectedChannel.value
    channel?.apply {
      TargetingDropdownDialogFragment.newInstance(
        communityId,
        id,
        limitTargetId).show(childFragmentManager, "targeting")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The adapter's callback sends the chosen type to createMessage, which in turn drives the
    // message observer below.
    msgTypeAdapter = MsgTypeAdapter(requireContext(), this::onMessageTypeSelected)
    binding.msgTypeList.adapter = msgTypeAdapter

    binding.let {
      it.groupSummary.summaryLine.onlyShowGroup = true
      // Tapping the group in the summary line logs its origin and opens the targeting dialog in
      // the child fragment manager.
      it.groupSummary.summaryLine.onClickListener = object : MessageWriteSummaryLine.GroupClickListener {
        override fun onGroupSelected(group: QuickList) {
          analytics.logEvent("view_group", bundleOf(
            "origin" to "write_message_select_type"))
          TargetingDialog().show(childFragmentManager, "targeting")
        }

      }

      it.channelDescription.onExpandedListener = this::onExpandChanged

      it.targetingButton.setOnClickListener(this::onTargetingClicked)
    }

    // Validation of the type list passes only once a message exists. That happens after a type has
    // been picked, and the failure text is the generic message label.
    validator.put(binding.msgTypeList,
      object : QuickRule<RecyclerView>() {
        override fun isValid(view: RecyclerView): Boolean = viewModel.message.value != null

        override fun getMessage(context: Context): String {
          return getString(R.string.message)
        }
      }
    )

    // A null company is ignored, so the card keeps whatever it last showed. The click listener is
    // replaced on each emission so it always navigates to the latest company.
    viewModel.company.observe(this.viewLifecycleOwner) {
      it?.let {
        binding.apply {
          companyName.text = htmlWithBullets(it.name)
          companyAddress.text = htmlWithBullets(it.addressLine)
          Profile.load(requireContext(), company = it, companyLogo, Profile.Size.MEDIUM)
        }
        binding.companyCard.setOnClickListener { view -> onCompanyClicked(static = it, view = view) }
      }
    }

    // Observed after the adapter is assigned, so onChannelChanged can safely fill it from the
    // first emission.
    viewModel.selectedChannel.asLiveData().observe(this.viewLifecycleOwner) {
      onChannelChanged(it)
    }

    viewModel.quickList.observe(this.viewLifecycleOwner) {
      onGroupChanged(it)
    }

    viewModel.message.observe(this.viewLifecycleOwner) {
      onMessageChanged(it)
    }
  }

  private fun onCompanyClicked(static : Company, view : View) {
    navigateSafelyToDirections(
      GlobalDirections.companyFragment(
        entityId = static.id))
  }

  override fun onPrepareSubmit() {

  }

  /**
   * Single-choice list of message types. The selected type is kept across setMessageTypes, so if a
   * new list lacks it, no row shows as selected.
   */
  class MsgTypeAdapter(private val context: Context, private val onSelectedListener: (MsgTypeEnum) -> Unit ) : RecyclerView.Adapter<MsgTypeAdapter.MsgTypeViewHolder>() {
    private var messageTypes : List<MsgTypeEnum> = listOf()
    private var selectedType : MsgTypeEnum? = null

    /**
     * Rebinding every row clears isSelected on the previously chosen row before the listener is
     * told of the new choice.
     */
    private fun onItemClicked(type : MsgTypeEnum, view : View) {
      selectedType = type
      notifyDataSetChanged()
      onSelectedListener(type)
    }

    override fun onBindViewHolder(holder: MsgTypeViewHolder, position: Int) {
      messageTypes[position].let {
        holder.titleView.text = MessageTypes.messageTypeLabel(context, it)
        holder.iconView.setImageDrawable(AppCompatResources.getDrawable(context, MessageTypes.messageTypeIcon(it)))

        holder.itemView.isSelected = (it == selectedType)

        // The click listener captures the type bound here. Rebinding a recycled holder replaces
        // it, so a click always reports the row's current type.
        holder.itemView.setOnClickListener { view ->
          onItemClicked(it, view)
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgTypeViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.large_custom_default_item, parent, false)
      return MsgTypeViewHolder(view)
    }

    override fun getItemCount(): Int {
      return messageTypes.size
    }

    /**
     * Replaces the list and rebinds all rows; an empty list shows nothing.
     */
    fun setMessageTypes(value : List<MsgTypeEnum>) {
      messageTypes = value
      notifyDataSetChanged()
    }

    class MsgTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
      val titleView : TextView = itemView.findViewById(R.id.item_text)
      val iconView : ImageView = itemView.findViewById(R.id.item_icon)
    }
  }
}

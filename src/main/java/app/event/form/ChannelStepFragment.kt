/*
 * Shows the audience step of the message form as a two-column grid of channels from the shared
 * MessageWriteViewModel2. Tapping a channel stores it in the view model and moves straight on to
 * the next step. The highlighted channel comes from the view model's selectedChannel, not from the
 * click itself. A validation rule on the grid passes only once the view model holds a channel id.
 */
package app.event.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.databinding.CreateMessageStepChannelBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel2
import com.ixretec.ixretec.ui.messages.ChannelListAdapter
import com.mobsandgeeks.saripaar.QuickRule
import views.viewBinding

class ChannelStepFragment : ViewModelStepFragment<MessageWriteViewModel2>() {

    companion object {
        /**
         * The bundle is handed over unchanged, so a null bundle leaves the fragment without
         * arguments.
         */
        fun newInstance(arguments: Bundle?): ChannelStepFragment {
            return ChannelStepFragment().apply {
                this.arguments = arguments
            }
        }
    }

    private val binding by viewBinding(CreateMessageStepChannelBinding::bind)
    private lateinit var adapter: ChannelListAdapter

    override val titleResId: Int get() {
        return R.string.title_audience
    }

    override fun getViewModelClass(): Class<MessageWriteViewModel2> = MessageWriteViewModel2::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.channel_step, container, false)
    }

    override fun onValidationSucceeded() {
    }

    override fun onValidationFailed() {
    }

    override fun getValidationMessage(): (Context) -> CharSequence {
        return { context -> context.getString(R.string.to_messages_selection_error) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click callback ignores its second argument and only passes the channel on.
        adapter = ChannelListAdapter(requireContext(), { channel, _ -> onChannelSelected(channel) }, true)

        binding.myChannels.adapter = adapter
        binding.myChannels.layoutManager = GridLayoutManager(context, 2)

        // The rule checks the view model, not the grid's contents, so it passes only once
        // channelId holds a value.
        rules.put(binding.myChannels, object : QuickRule<RecyclerView>() {
            override fun isValid(view: RecyclerView): Boolean {
                return viewModel.channelId.value != null
            }

            override fun getMessage(context: Context): String {
                return getString(R.string.error_required)
            }
        })

        viewModel.channels.observe(viewLifecycleOwner, ::onChannelsLoaded)

        // selectedChannel is turned into LiveData so it can be observed with the view lifecycle,
        // like the channel list.
        viewModel.selectedChannel.asLiveData().observe(viewLifecycleOwner, ::onSelectedChannelChanged)
    }

    /**
     * A null resource or null data leaves the adapter's current items untouched, so such results
     * do not clear the grid.
     */
    private fun onChannelsLoaded(resource: Resource<*>?) {
        if (resource != null) {
            val channels = resource.data as List<Channel>?
            if (channels != null) {
                adapter.setItems(channels)
            }
        }
    }

    private fun onSelectedChannelChanged(channel: Channel?) {
        adapter.setSelectedChannel(channel)
    }

    /**
     * Picking a channel both records it and advances, so this step needs no separate confirm
     * action.
     */
    private fun onChannelSelected(channel: Channel) {
        viewModel.setChannel(channel)

        nextStep()
    }
}

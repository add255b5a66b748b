/*
 * Renders one alarm chat channel and sends the user's actions on it to AlarmChatViewModel. The
 * view model's LiveData streams for channel, messages, on-my-way visibility, closed state and
 * close permission drive the toolbar, the reversed message list, the reply controls and the
 * options menu. Sending, on-my-way and closing are forwarded to the view model. Lifecycle pairs
 * must stay matched: the media player is built in onCreate and released in onStop, open-alarm
 * preferences are saved on resume and cleared on pause, and the scroll observer is registered in
 * onViewCreated and removed in onDestroyView.
 */
package com.ixretec.ixretec.ui.alarm

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.databinding.AlarmFragmentChatBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.shape.MaterialShapeDrawable
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import viewextensions.hide
import views.setupToolbar
import viewextensions.show
import views.viewBinding

class AlarmChatFragment : HiltAlarmChatFragment(R.layout.alarm_fragment_chat) {

    private val viewModel: AlarmChatViewModel by viewModels()
    private val binding: AlarmFragmentChatBinding by viewBinding(AlarmFragmentChatBinding::bind)
    private val navArgs: AlarmChatFragmentArgs by navArgs()

    private lateinit var adapter: ChatMessageAdapter

    private lateinit var player: MediaPlayer

    private lateinit var scrollObserver: RecyclerView.AdapterDataObserver

    private fun onNavigateClick(view: View) {
        findNavController().navigate(R.id.action_navigate_to_navigation)
    }

    /**
     * Clearing the field afterwards fires afterTextChanged with empty text, which hides the send
     * button and may bring back the on-my-way button.
     */
    private fun onSendClick(view: View) {
        val message = binding.editTextReply.text.toString()
        viewModel.saveReply(message)
        binding.editTextReply.setText("")
    }

    private fun onMyWayClick(view: View) {
        viewModel.onMyWay()
    }

    /**
     * Preferences are saved in onResume and cleared here, so they are set only while this screen
     * is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearOpenAlarmPreferences()
    }

    override fun onResume() {
        super.onResume()
        viewModel.saveOpenAlarmPreferences()
    }

    override fun onStop() {
        super.onStop()
        player.release()
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so the observer must be
        // removed before the view and its binding go away.
        adapter.unregisterAdapterDataObserver(scrollObserver)
        super.onDestroyView()
    }

    private fun applyWindowInsets(insetter: InsetterDsl) {
        // Including the IME type lets the padding grow with the keyboard, so the reply row stays
        // visible above it.
        insetter.type(
            ime = true,
            navigationBars = true,
            statusBars = true
        ) {
            applyTypeInsets(this)
        }
    }

    private fun applyTypeInsets(typeInsets: InsetterApplyTypeDsl) {
        typeInsets.padding(false, false, false, true, true)
    }

    /**
     * A null resource or null data is ignored, so the toolbar keeps the last channel shown.
     */
    private fun onChannelChanged(resource: Resource<ChatChannel>?) {
        resource?.data?.let {
            showChannel(it)
        }
    }

    private fun onMessagesChanged(resource: Resource<List<ContentComparable>>) {
        resource.data?.let {
            adapter.setItems(it)
        }
    }

    private fun onMyWayVisibilityChanged(visible: Boolean) {
        when {
            visible -> binding.onMyWayBtn.show()
            else -> binding.onMyWayBtn.hide()
        }
    }

    /**
     * The value comes from isChannelClosed, so true (closed) disables and hides the reply controls
     * and false re-enables them.
     */
    private fun onReplyEnabledChanged(enabled: Boolean) {
        when {
            enabled -> {
                binding.editTextReply.setHint(R.string.alarm_send_message_disabled_hint)
                binding.editTextReply.isEnabled = false
                binding.onMyWayBtn.isEnabled = false
                binding.linearLayoutReply.hide()
            }
            else -> {
                binding.editTextReply.setHint(R.string.alarm_send_message_enabled_hint)
                binding.editTextReply.isEnabled = true
                binding.onMyWayBtn.isEnabled = true
                binding.linearLayoutReply.show()
            }
        }
    }

    /**
     * The value is not used here; invalidating makes onPrepareMenu read canCloseChannel again.
     */
    private fun onMenuInvalidate(canClose: Boolean) {
        activity?.invalidateOptionsMenu()
    }

    /**
     * The participant count is passed both to pick the plural form and as its format argument, so
     * three participants select the plural entry for 3 and insert 3.
     */
    private fun showChannel(chatChannel: ChatChannel) {
        (requireActivity() as AppCompatActivity).supportActionBar?.title =
            HtmlUtils.htmlWithBullets(chatChannel.name)
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            resources.getQuantityString(
                R.plurals.alarm_participants,
                chatChannel.participants.size,
                chatChannel.participants.size
            )

    }

    private fun initMediaPlayer() {
        // The audio manager is used only to get a fresh audio session id for the player.
        val audioManager = requireContext().getSystemService(AppCompatActivity.AUDIO_SERVICE) as AudioManager

        player = MediaPlayer.create(
            context,
            R.raw.alarm,
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
            audioManager.generateAudioSessionId()
        )
    }

    private fun setupMenu() {
        /***
         * Menu
         */
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                // Before canCloseChannel has a value, the close item stays hidden.
                menu.findItem(R.id.action_close_channel).isVisible = viewModel.canCloseChannel.value ?: false
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.action_close_channel -> {
                    viewModel.closeAlarm()
                    true
                }
                else -> false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_alarm_chat, menu)
            }
        }, viewLifecycleOwner)
    }

    /***
     * Overrides
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initMediaPlayer()

        adapter = ChatMessageAdapter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.includeAlarmHeader.toolbar)

        setupMenu()

        /***
         * Header
         */

        binding.includeAlarmHeader.toolbar.setOnClickListener(::onNavigateClick)
        binding.includeAlarmHeader.appbar.statusBarForeground =
            MaterialShapeDrawable.createWithElevationOverlay(context)

        binding.root.applyInsetter(::applyWindowInsets)

        val linearLayoutManager = LinearLayoutManager(context)
        // With a reversed layout, adapter position 0 is drawn at the bottom of the list.
        linearLayoutManager.reverseLayout = true

        binding.list.layoutManager = linearLayoutManager
        binding.list.adapter = adapter

        viewModel.chatChannel.observe(viewLifecycleOwner, ::onChannelChanged)

        viewModel.chatMessagesWithDays.observe(viewLifecycleOwner, ::onMessagesChanged)

        scrollObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at position 0, the bottom edge, scroll the list. For example,
                // inserting 2 items at position 0 jumps to the bottom, while inserting at position
                // 10 keeps the user's place.
                if (positionStart == 0) {
                    binding.list.scrollToPosition(0)
                }
            }
        }
        adapter.registerAdapterDataObserver(scrollObserver)

        viewModel.shouldShowOnMyWayButton.observe(viewLifecycleOwner, ::onMyWayVisibilityChanged)

        viewModel.isChannelClosed.observe(viewLifecycleOwner, ::onReplyEnabledChanged)

        viewModel.canCloseChannel.observe(viewLifecycleOwner, ::onMenuInvalidate)

        binding.editTextReply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.replyAlarmBtn.hide()
                    // Once the text is cleared, on-my-way reappears only if the view model
                    // currently allows it; a null value counts as not allowed.
                    if (viewModel.shouldShowOnMyWayButton.value == true) {
                        binding.onMyWayBtn.show()
                    }
                } else {
                    binding.replyAlarmBtn.show()
                    binding.onMyWayBtn.hide()
                }
            }

        })

        binding.replyAlarmBtn.setOnClickListener(::onSendClick)
        binding.onMyWayBtn.setOnClickListener(::onMyWayClick)

        // A null bundle means first creation, so marking as read and the automatic on-my-way from
        // the navigation argument run once, not again after recreation.
        if (savedInstanceState == null) {
            viewModel.markAsRead()
            if(navArgs.sendOnMyWay) {
                viewModel.onMyWay()
            }
        }


    }
}

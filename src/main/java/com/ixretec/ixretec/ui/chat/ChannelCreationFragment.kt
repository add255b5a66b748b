/*
 * Hosts the Compose screen for creating a chat channel and turns its callbacks into view model
 * calls or navigation. The chat type from the navigation argument is pushed into a view model that
 * is scoped to the channel creation graph, and the screen is drawn from that view model's flows
 * and LiveData. Tapping a profile for a DM creates the channel at once and opens the chat when
 * that succeeds; for any other type the tap adds or removes a member. A Custom Tab intent is built
 * whenever the view is created and is used later by the privacy-settings link, after the user
 * confirms in a dialog.
 */
package com.ixretec.ixretec.ui.chat

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatChannelResponse
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.api.model.CommunityEntity
import app.ixretec.compose.IxretecTheme
import com.ixretec.ixretec.app.di.ChatNavigationDirections
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.chat.compose.createChatChannelScreen
import saschpe.android.customtabs.CustomTabsHelper
import com.ixretec.ixretec.util.resolveColor
import saschpe.android.customtabs.WebViewFallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the analytics field into this fragment and supplies the view model scoped to the
 * navigation graph.
 */
@AndroidEntryPoint
class ChannelCreationFragment : HiltChannelCreationFragment() {
    lateinit var launcher: CustomTabsHelper
    private val navArgsLazy: ChannelCreationFragmentArgs by navArgs()

    // Shared with the other screens of the channel creation navigation graph
    private val viewModelLazy: ChannelCreationViewModel by hiltNavGraphViewModels(R.id.create_entry)

    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Reading this resolves the navigation-graph-scoped view model the first time, so every screen
     * in that graph shares the same members and query.
     */
    private val viewModel: ChannelCreationViewModel
        get() = viewModelLazy

    private val navArgs: ChannelCreationFragmentArgs
        get() = navArgsLazy

    /**
     * Set by openCustomTab during onCreateView; openUrlInTab reads it, so opening a URL before the
     * view exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var customTabsIntent: CustomTabsIntent
    private fun ignoreUsers(users: List<*>) {
    }

    private fun ignoreCommunity(entity: CommunityEntity?) {
    }

    /**
     * Gives the tab a toolbar tinted with the theme's colorPrimary, a share action, the page
     * title, a hiding URL bar and slide animations, and adds the keep-alive extra to the
     * underlying intent.
     */
    private fun openCustomTab() {
        val builder = CustomTabsIntent.Builder()
        customTabsIntent = builder
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(requireContext().resolveColor(R.attr.colorPrimary))
                    .build()
            )
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
            .build()
        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    /**
     * The dialog offers only a positive button, so the URL opens only if the user confirms;
     * dismissing the dialog does nothing.
     */
    private fun showOpenUrlDialog(url: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.open_web_page))
            .setMessage(getString(R.string.open_in_browser_message))
            .setPositiveButton(R.string.open) { dialog, _ ->
                openUrlInTab(url, dialog)
            }
            .show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openUrlInTab(url: String, dialog: DialogInterface) {
        // Runs before the tab opens, so the view model's flag is already set when the user leaves
        // for the web page.
        viewModel.setSearchActive(true)
        // WebViewFallback is passed for devices that have no Custom Tabs provider.
        CustomTabsHelper.openCustomTab(
            requireContext(),
            customTabsIntent,
            Uri.parse(url),
            WebViewFallback()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        val composeView =
            ComposeView(requireContext()).apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, so the UI
                // does not outlive the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                // Tied to viewLifecycleOwner, so the observer is removed when the view is
                // destroyed.
                viewModel.communityFlow.asLiveData().observe(viewLifecycleOwner) { entity ->
                    ignoreCommunity(entity)
                }
                // Runs on every view creation, so the shared view model always holds the chat type
                // of the destination that is currently shown.
                this@ChannelCreationFragment.viewModel.setChatType(navArgs.chatType)
                setContent {
                    IxretecTheme(requireContext()) {
                        renderContent(this)
                    }
                }
            }

        // Rebuilds the intent each time the view is created, which keeps it ready for the privacy
        // link.
        openCustomTab()

        return composeView
    }

    /**
     * Any change in the query, the community or the chat type triggers a recomposition. Members
     * and search results are passed straight from the view model and are not collected as state
     * here.
     */
    @Composable
    fun renderContent(composeView: ComposeView) {
        val search: String? by
            viewModel.nameQuery.asLiveData().observeAsState()
        val comm by viewModel.communityLiveData.observeAsState()
        val chatType by viewModel.chatTypeFlow.collectAsState()
        val members = viewModel.members

        val searchResults = viewModel.searchResults

        createChatChannelScreen(
            items = searchResults,
            chatType = chatType,
            members = members,
            onMemberSelected = {
                selectMember(it)
            },
            searchString = search,
            companyName = comm?.name,
            onSearch = {
                searchMembers(it)
            },
            onDismiss = {
                clearMembers()
            },
            onIgnoreUsersList = {

                ignoreUsers(it)
            },
            onChatTypeSelected = { chatType ->
                navigateToType(chatType)
            },
            onProfileClick = { profile ->
                handleProfileClick(chatType, composeView, profile)
            },
            onChangePrivacyClick = {
                openPrivacySettings()
            },
            onCreateClick = {
                navigateToCreate(it)
            }
        )

        // Overrides system back for as long as this screen is composed, so back always clears the
        // selected members before popping.
        BackHandler(enabled = true) {
            cancelAndClose()
        }
    }

    /**
     * Used for the screen's dismiss action; it does the same as back, clearing the shared members
     * and then leaving this destination.
     */
    private fun clearMembers() {
        viewModel.clearMembers()
        findNavController().popBackStack()
    }

    private fun cancelAndClose() {
        viewModel.clearMembers()
        findNavController().popBackStack()
    }

    /**
     * Goes back to this same destination with the new type, and the new instance then writes that
     * type into the shared view model.
     */
    private fun navigateToType(it: ChatType) {
        findNavController().navigate(ActionChannelCreationFragmentDirections.actionSelf(it))
    }

    private fun navigateToCreate(it: ChatType) {
        findNavController().navigate(ActionChannelCreationFragmentDirections.actionOther())
    }

    /**
     * The host name comes from a string resource, and the fragment points at the privacy section
     * of the basic settings page.
     */
    private fun openPrivacySettings() {
        val url =
            "https://${getString(R.string.activity_web_page)}/settings/basic#sub-nav-privacy"
        showOpenUrlDialog(url = url)
    }

    /**
     * Choosing an entry in the member list removes that member from the selection.
     */
    private fun selectMember(member: ProfileListItem) {
        viewModel.removeMember(member)
    }

    private fun searchMembers(it: String) {
        viewModel.setNameQuery(it)
    }

    /**
     * For a DM, a tap logs "chat_create_chat" with the type's value and creates the channel with
     * only that profile's id. For other types it toggles membership: an item with isChecked false
     * is added, one with true is removed.
     */
    private fun handleProfileClick(
        chatType: ChatType,
        composeView: ComposeView,
        profileListItem: ProfileListItem,
    ) {
        if (chatType == ChatType.DM) {
            analytics.logEvent(
                "chat_create_chat",
                bundleOf("chat_type" to chatType.value)
            )
            viewModel.createChannel(listOf(profileListItem.id), chatType, null)
                .observe(viewLifecycleOwner) { result ->
                    handleResource(composeView, result)
                }
        } else {
            if(profileListItem.isChecked) {
                viewModel.removeMember(profileListItem)
            } else {
                viewModel.addMember(profileListItem)
            }
        }
    }

    private fun handleResource(
        composeView: View,
        result: Resource<ChatChannelResponse>,
    ) {
        // LOADING has no effect, so the screen stays as it is until a final status arrives.
        when (result.status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS -> {
                // Navigation happens only when the returned channel id is non-empty, and the chat
                // records "chat_creation" as its previous screen.
                if (result.data?.id!!.isNotEmpty()) {
                    findNavController()
                        .navigate(
                            ChatNavigationDirections.toChat(
                                channelId = result.data!!.id,
                                previousScreen = "chat_creation",
                            )
                        )
                }
            }
            // The snackbar is anchored to the compose view, so it shows on this screen.
            Resource.Status.ERROR -> {
                val snackbar =
                    Snackbar.make(composeView, R.string.error_creating_chat, Snackbar.LENGTH_SHORT)
                snackbar.show()
            }
        }
    }

    /**
     * The launcher is created once for each fragment instance, separately from the intent that is
     * rebuilt with each view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launcher = CustomTabsHelper()
    }
}

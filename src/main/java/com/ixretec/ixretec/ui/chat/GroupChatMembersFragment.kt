/*
 * Hosts the group chat members screen as a Compose view inside a Hilt fragment. Injected
 * analytics, lazily resolved navigation arguments and the view model are exposed as fields.
 * MembersScreenContent, MemberRoleUpdater and ResourceStatusCollector use them to log events, read
 * the channel id and run edits.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ixretec.compose.IxretecTheme

@AndroidEntryPoint
class GroupChatMembersFragment : HiltGroupChatMembersFragment() {
    @Inject lateinit var analytics: FirebaseAnalytics

    internal val argsModel: GroupChatMembersFragmentArgs by navArgs()
    internal val membersViewModel: GroupChatMembersViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even though the fragment instance may live on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The view model outlives view recreation, so this clears any earlier query before the
            // screen first collects it.
            membersViewModel.setSearchQuery("")
            setContent {
                IxretecTheme(requireContext()) {
                    MembersScreenContent(this@GroupChatMembersFragment, this@apply).content()
                }
            }
        }
    }
}

/*
 * Groups small composable pieces of the chat-creation screen as nested singleton objects, each
 * exposing a parameterless Content(). Several of them are also wrapped in composable lambdas,
 * stored once as object properties so the same instance is passed on every use. The chat-type
 * selector stacks two createChatChannelTopAppBar calls in one column, one set up for ChatType.DM
 * and one for ChatType.GROUP, and routes each bar's callbacks to its own private handlers. The
 * remaining objects draw an Icon from a drawable resource, and two of them fix its size at 14 dp.
 */
package ui.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType

object CreateChatChannelComposables {

    /**
     * Each lambda is built once when the object initializes and only delegates to the matching
     * object's Content(). The private ones can be referenced only inside this object.
     */
    private val emptyStateLambda: @Composable () -> Unit = { EmptyStateComposable.Content() }
    private val chatTypeSelectorLambda: @Composable () -> Unit = { ChatTypeSelectorComposable.Content() }
    private val paddedBackIconLambda: @Composable () -> Unit = { PaddedBackIconComposable.Content() }
    val altBackIconLambda: @Composable () -> Unit = { AltBackIconComposable.Content() }
    val backIconLambda: @Composable () -> Unit = { BackIconComposable.Content() }
    val paddedBackIconAltLambda: @Composable () -> Unit = { PaddedBackIconAltComposable.Content() }

    object EmptyStateComposable {
        @Composable
        fun Content() {
            // Emits only what headerChatType() renders, with no parameters or state of its own.
            headerChatType()
        }
    }

    object ChatTypeSelectorComposable {
        private fun onCreateDirectChat() {

        }

        private fun onGroupTypeSelected(it: ChatType) {

        }

        private fun onDirectListChanged(it: List<ProfileListItem>) {

        }

        private fun onDirectTypeSelected(it: ChatType) {

        }

        private fun onCreateGroupChat() {

        }

        private fun onGroupListChanged(it: List<ProfileListItem>) {

        }

        @Composable
        fun Content() {
            // The 16 dp vertical padding wraps the column as a whole, not the gap between the
            // bars, which sit top-aligned and horizontally centred.
            Column(
                modifier = Modifier.padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Direct-message bar: both flags are off, no profiles are preselected, and every
                // callback goes to a direct handler, so events from this bar never reach the group
                // handlers.
                createChatChannelTopAppBar(
                    onCreateChat = { onCreateDirectChat() },
                    onListChanged = { onDirectListChanged(it) },
                    existingList = emptyList(),
                    isCompanyEnabled = false,
                    isNetworkEnabled = false,
                    defaultChatType = ChatType.DM,
                    specialType = 0,
                    isEditMode = false,
                    onTypeSelected = { onDirectTypeSelected(it) }
                )
                // Group bar: same parameter shape as the first, but both flags are on,
                // ChatType.GROUP is the default and specialType is 7. Its callbacks go to the
                // group handlers.
                createChatChannelTopAppBar(
                    onCreateChat = { onCreateGroupChat() },
                    onListChanged = { onGroupListChanged(it) },
                    existingList = emptyList(),
                    isCompanyEnabled = true,
                    isNetworkEnabled = true,
                    defaultChatType = ChatType.GROUP,
                    specialType = 7,
                    isEditMode = false,
                    onTypeSelected = { onGroupTypeSelected(it) }
                )
            }
        }
    }

    object PaddedBackIconComposable {
        @Composable
        fun Content() {
            // The 14 dp size overrides Material3's default 24 dp icon size.
            Icon(
                painter = painterResource(R.drawable.ic_add_backgroundattachment),
                contentDescription = "backIcon",
                modifier = Modifier.size(14.dp)
            )
        }
    }

    object AltBackIconComposable {
        @Composable
        fun Content() {
            // No size modifier here, so the Material3 default size applies.
            Icon(
                painter = painterResource(R.drawable.keyboard_arrow_left),
                contentDescription = "backIcon"
            )
        }
    }

    object BackIconComposable {
        @Composable
        fun Content() {
            // Same drawable as the padded variants, but at the default size because no modifier is
            // passed.
            Icon(
                painter = painterResource(R.drawable.ic_add_backgroundattachment),
                contentDescription = "backIcon"
            )
        }
    }

    object PaddedBackIconAltComposable {
        @Composable
        fun Content() {
            // Renders the same drawable, description and 14 dp size as PaddedBackIconComposable.
            Icon(
                painter = painterResource(R.drawable.ic_add_backgroundattachment),
                contentDescription = "backIcon",
                modifier = Modifier.size(14.dp)
            )
        }
    }
}

package deeplinks

import android.net.Uri
import androidx.core.net.toUri
import com.ixretec.ixretec.ui.messages.MessageArgs
import com.ixretec.ixretec.ui.profile.CompanyFragmentArgs
import com.ixretec.ixretec.ui.quadero.ViewIssueFragmentArgs

/**
 * The app's own deep links to a message, an issue and a company page, built from the arguments of
 * the screen they open; the navigation graph's deepLink entries of those screens match them.
 */
object DeeplinkUris {
    private const val SCHEME = "exampleapp://"

    fun messageUri(args: MessageArgs): Uri =
        "${SCHEME}messages/${args.messageId}?origin=${args.origin.name}".toUri()

    fun issueUri(args: ViewIssueFragmentArgs): Uri =
        "${SCHEME}issues/${args.messageId}?origin=${args.origin.name}".toUri()

    fun companyUri(args: CompanyFragmentArgs): Uri = "${SCHEME}companies/${args.entityId}".toUri()
}

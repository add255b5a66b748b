package deeplinks

import android.net.Uri
import com.ixretec.ixretec.ui.messages.MessageArgs
import com.ixretec.ixretec.ui.profile.CompanyFragmentArgs
import com.ixretec.ixretec.ui.quadero.ViewIssueFragmentArgs

/**
 * In-app links to a destination with its arguments, in the app's own scheme, for navigating by
 * URI (NavController.navigate(Uri)). The navigation graph declares the same patterns.
 */
object DeeplinkUris {
    private const val SCHEME = "exampleapp"

    fun messageUri(args: MessageArgs): Uri = Uri.Builder().scheme(SCHEME).authority("messages")
        .appendPath(args.messageId)
        .appendQueryParameter("origin", args.origin.name)
        .build()

    fun issueUri(args: ViewIssueFragmentArgs): Uri = Uri.Builder().scheme(SCHEME).authority("issues")
        .appendPath(args.messageId)
        .appendQueryParameter("origin", args.origin.name)
        .build()

    fun companyUri(args: CompanyFragmentArgs): Uri = Uri.Builder().scheme(SCHEME).authority("companies")
        .appendPath(args.entityId)
        .build()
}

/*
 * Handles an incoming deep link by choosing a target screen from the numeric segment its path
 * contains, then navigating there and removing itself from the back stack. The matched segment is
 * put in front of args.id to form the target id. Paths that match nothing are recorded to
 * Crashlytics, and the fragment just pops itself.
 */
package com.ixretec.ixretec.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.quadero.ViewIssueFragmentArgs
import com.ixretec.ixretec.ui.messages.MessageArgs
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.profile.CompanyFragmentArgs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import deeplinks.DeeplinkUris
import navargs.DeeplinkRedirectArgs

public class IxretecIdDeeplinkRedirectFragment : Fragment(R.layout.navigation_deeplink_redirect) {

    val args by navArgs<DeeplinkRedirectArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation keeps the deep-link intent that launched this screen in the arguments under
        // this key; when it is missing, the activity's own intent is used instead.
        val deeplinkIntent = BundleCompat.getParcelable(requireArguments(), "android-support-nav:controller:deepLinkIntent", Intent::class.java) ?: requireActivity().intent
        val uri = deeplinkIntent.data
        var path = uri?.path ?: ""


        val destination : Uri
        // Logged before routing so the URL is recorded even when the link is ignored below.
        FirebaseCrashlytics.getInstance().log("Deeplink url: $uri")

        // The checks run in this order and use contains, so a path holding several segments goes
        // to the first match; for example, a path with both /14 and /37 opens a message.
        if (path.contains("/14")) {
            destination = DeeplinkUris.messageUri(MessageArgs("14" + args.id, MessageFragment.Origin.DIRECT_LINK))
        }else if (path.contains("/18")) {
            destination = DeeplinkUris.messageUri(MessageArgs("18" + args.id, MessageFragment.Origin.DIRECT_LINK))
        }else if (path.contains("/37")) {
            destination = DeeplinkUris.issueUri(ViewIssueFragmentArgs("37" + args.id, MessageFragment.Origin.DIRECT_LINK))
        }else if (path.contains("/11")) {
            destination = DeeplinkUris.companyUri(CompanyFragmentArgs("11" + args.id))
        }else{
            // Any other path is recorded and the link is ignored.
            FirebaseCrashlytics.getInstance().recordException(Exception("Invalid id given"))
            findNavController().popBackStack()
            return
        }

        findNavController().navigate(destination, navOptions { configureNavOptions() })
    }

    private fun NavOptionsBuilder.configureNavOptions() {
        // Popping up to and including this redirect destination means Back from the target screen
        // skips the empty redirect screen.
        popUpTo(R.id.navigation_deeplink_redirect) { configurePopUpTo() }
    }

    private fun PopUpToBuilder.configurePopUpTo() {
        inclusive = true
    }

}

/*
 * Extension helpers around navigation. They provide a shared animation set, navigation calls that
 * either swallow exceptions or run only while the calling fragment is still the current
 * destination, and routing to a service by deep link with a fallback. Intent launchers for email,
 * phone and full-size images are included too. Every fragment helper goes through
 * isCurrentDestination, which tags the fragment's view with the destination it was at when first
 * checked.
 */
package navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Service
import options.NavOptionsFactory
import tabs.navigateToTab

fun AnimBuilder.applyNavAnimations() {
    enter = R.anim.nav_default_enter_anim
    exit = R.anim.nav_default_exit_anim
    popEnter = R.anim.nav_default_pop_enter_anim
    popExit = R.anim.nav_default_pop_exit_anim
}


/**
 *  Navigate function that catches any exception thrown while navigating.
 *  Returns true if navigation was successful, else false
 */
fun NavController.tryNavigate(id: Int): Boolean {
    // Any exception from navigate, such as an id the current destination cannot reach, yields
    // false instead of propagating.
    return runCatching { navigate(id) }.isSuccess
}


fun Fragment.isCurrentDestination(): Boolean {
    val destinationId = findNavController().currentDestination?.id
    // On the first call the view has no tag, so the current id is used and stored. Once navigation
    // moves on, the stored id differs and the call returns false. If the view is null, the check
    // always passes and nothing is stored.
    val viewDestinationId = view?.getTag(R.id.navigation_tag) ?: destinationId

    if (destinationId == viewDestinationId) {
        view?.setTag(R.id.navigation_tag, viewDestinationId)
        return true
    }

    return false
}

fun Fragment.navigateSafely(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    if (isCurrentDestination()) {
        findNavController().navigate(resId, args, navOptions, navigatorExtras)
    }
}

fun Fragment.navigateSafelyToDeepLink(deepLink: Uri, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    if (isCurrentDestination()) {
        findNavController().navigate(deepLink, navOptions, navigatorExtras)
    }
}

fun Fragment.navigateSafelyToDirections(directions: NavDirections, navOptions: NavOptions? = null) {
    if (isCurrentDestination()) {
        findNavController().navigate(directions, navOptions)
    }
}

fun Fragment.navigateSafelyToDirectionsWithExtras(directions: NavDirections, navigatorExtras: Navigator.Extras) {
    if (isCurrentDestination()) {
        findNavController().navigate(directions, navigatorExtras)
    }
}

fun NavController.navigateToService(service: Service, origin: String) {
    val deeplinkUri = service.getDeeplink(origin).toUri()

    // Timeline services first switch to the home tab and then still navigate by deep link below.
    if (service.serviceType == "timeline") {
        this.navigateToTab(BottomTab.home)
    }

    // Uses the service's own deep link when the graph can resolve it. Otherwise it opens the
    // generic custom-service screen for the same community and service id, keeping the origin as a
    // query parameter.
    if (graph.hasDeepLink(deeplinkUri)) {
        navigate(deeplinkUri, navOptions { anim { applyNavAnimations() } })
    } else {
        val customServiceUri = "exampleapp://communities/${service.communityId}/services/custom/${service.id}?origin=$origin".toUri()
        navigate(customServiceUri, NavOptionsFactory.defaultOptions())
    }
}

fun NavController.sendEmail(email: String) {
    Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:$email")
        context.startActivity(this)
    }
}

fun NavController.openFullsizeImage(file: File) {
    Intent(context, FullsizeImageActivity::class.java).apply {
        // The file travels as an extra under the key "file", so File must be a type putExtra
        // accepts, such as Parcelable or Serializable.
        putExtra("file", file)
        context.startActivity(this)
    }
}

fun NavController.dialPhone(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phone")
    }

    context.startActivity(intent)
}

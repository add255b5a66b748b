/*
 * Holds ready-made composable lambdas as fields of one object, so callers can reuse the same
 * instance for a slot instead of building a new lambda on each call. Most of them render a single
 * string resource. A few show a dialog, a notice or a whole registration screen with empty
 * callbacks. The fields share no state and need no call order.
 */
package app.messages.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ixretec.compose.NoticeBanner
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationForm
import com.ixretec.ixretec.view.NoticeView

/**
 * Each field is assigned once, when the object is first used, but `stringResource` runs every time
 * a lambda is composed, so the text follows the current configuration.
 */
internal object ComposableSingletons {
    /**
     * The dismiss callback does nothing, so the alert stays shown until the caller removes it from
     * composition.
     */
    val lambdaScreen: @Composable () -> Unit = {
        ShowCheckoutCanceledAlert(onDismissRequest = { })
    }

    /**
     * Both callbacks are empty, so confirming and dismissing have no effect.
     */
    val lambdaActions: @Composable () -> Unit = {
        ShowDiscardChangesDialog(onConfirm = { }, onDismiss = { })
    }

    // Registration content filled with placeholder data and no-op callbacks
    val lambdaEventScreen: @Composable () -> Unit = {
        EventRegistrationContent(marketingSettings = emptySet(), formState = EventRegistrationForm(), pagerState = rememberPagerState { 3 }, event = Event(), isLoading = false, blockedMarketingSettings = null, onCheckoutClick = { }, onTabSelected = { }, isRegistered = false, onPaymentPending = { true }, onFormViewed = { })
    }

    /**
     * The RowScope receiver limits this to Row-scoped slots; it renders the same text as
     * subscribeText.
     */
    val subscribeButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.subscribe))
    }

    /**
     * The content description is a fixed literal rather than a resource, so accessibility services
     * read it untranslated.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = "backIcon")
    }

    val messageLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.message))
    }

    val orderFormLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.order_form))
    }

    val subscribeText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.subscribe))
    }

    /**
     * The asymmetric padding (24dp above, 12dp below) wraps the banner so it sits apart from
     * content around it.
     */
    val unsupportedRegionNotice: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)) {
            NoticeBanner(noticeType = NoticeView.NoticeColor.WARNING, text = stringResource(id = R.string.selected_region_is_not_supported))
        }
    }

    /**
     * Renders nothing, which suits a slot that must be filled but should stay blank.
     */
    val emptyContent: @Composable () -> Unit = { }

    /**
     * Unlike the other labels here, this one sets `labelLarge` explicitly instead of using the
     * surrounding text style.
     */
    val checkoutLabel: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.checkout), style = MaterialTheme.typography.labelLarge)
    }

    /**
     * The `RowScope` receiver means it can only be passed where a Row-scoped slot is expected,
     * such as button content.
     */
    val cancelText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.cancel))
    }

    val checkoutSectionPreview: @Composable () -> Unit = {
        CheckoutSectionPreview()
    }
}

/*
 * Renders the "You" screen from a YouUiState. The public YouScreen collects the view model's
 * uiState and turns each user action into a navigation call or a logout, then passes the state and
 * those callbacks to the private stateless YouScreen. The stateless YouScreen stacks four cards in
 * a scrolling column, and each card reads the same state on its own terms: Success supplies the
 * data, while Placeholder and Error leave the data null so the cards draw shimmer placeholders.
 * Error states also produce a snackbar message.
 */
package ui.you.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.ui.you.YouUiState
import com.ixretec.ixretec.ui.you.YouViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.ButtonIxretec
import app.ixretec.compose.ComponentDefaults
import app.ixretec.compose.AccountThumbnail
import app.ixretec.compose.CompanyThumbnail
import app.di.GlobalDirections
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlinx.coroutines.launch
import ui.account.AccountViewModel
import androidx.navigation.NavController

/**
 * Clickable row with an icon, a title and an optional trailing slot.
 *
 * @param icon Icon shown before the title.
 * @param title Title text.
 * @param isLoading `true` while the row is in placeholder state -> icon and
 *   title carry the shimmer treatment.
 * @param onClick Row tap handler.
 * @param trailing Optional composable rendered on the right edge of the row.
 */
@Composable
private fun CardListItem(
    icon: Painter,
    title: String,
    isLoading: Boolean = false,
    onClick: () -> Unit,
    trailing: @Composable (() -> Unit)? = null,
) {
    // clickable comes before padding, so the whole padded row, trailing slot included, is the tap
    // target and calls onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(IxretecTheme.spacing.inset.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the icon and title all the width the trailing slot does not use, which
        // pushes the trailing content to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the icon and title get the shimmer when isLoading is true; the trailing content
            // is never covered by a placeholder.
            Icon(
                painter = icon,
                contentDescription = "card list item icon",
                modifier = Modifier.placeholder(
                    visible = isLoading,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
                tint = MaterialTheme.colors.onSurface,
            )
            Text(
                text = title,
                modifier = Modifier.placeholder(
                    visible = isLoading,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1,
            )
        }
        // When trailing is null nothing is drawn here, so the row ends right after the title
        // group.
        trailing?.invoke()
    }
}

/**
 * Card with the pending-accounts row (with a count badge) and the row that
 * opens the current company, whose title and icon depend on its entity type.
 *
 * @param entity Current uiState driving the card's loading/success branches.
 * @param onAction Tap handler of the pending-accounts row.
 * @param onCommunitySelected Tap handler of the company row, receives the company id.
 */
@Composable
private fun EntityUtilsCard(
    entity: YouUiState,
    onAction: () -> Unit,
    onCommunitySelected: (String) -> Unit,
) {
    // Both values are null unless the state is Success, so Placeholder and Error both read as "no
    // company" and "no count".
    val company = (entity as? YouUiState.Success)?.company
    val badgeCount = (entity as? YouUiState.Success)?.pendingAccountCount

    // The same Surface width and large rounded shape are used by every card on this screen.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = IxretecTheme.shapes.roundedCornerLarge,
    ) {
        Column {
            // This row passes no isLoading, so it is drawn without shimmer and stays tappable in
            // every state.
            CardListItem(
                icon = painterResource(R.drawable.ic_pending_accounts),
                title = stringResource(R.string.pending_accounts),
                onClick = onAction,
                trailing = {
                    if (badgeCount != null && badgeCount != 0 && entity !is YouUiState.Placeholder) {
                        // The badge appears only for a non-null, non-zero count outside
                        // Placeholder: a Success with pendingAccountCount 3 shows "3", while 0 or
                        // null shows no badge.
                        Badge(backgroundColor = MaterialTheme.colors.primary) {
                            Text(
                                text = badgeCount.toString(),
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                },
            )
            // First: title resource, second: icon resource
            val titleAndIcon = when (company?.entityType) {
                // A null company, as in Placeholder or Error, falls to the else branch, so the
                // share title and icon are what the shimmer covers while loading.
                EntityType.COMMUNITY -> Pair(R.string.you_linked_community_card_title, R.drawable.you_entity_community_icon)
                EntityType.HOUSEHOLD -> Pair(R.string.you_linked_household_card_title, R.drawable.you_entity_household_icon)
                else -> Pair(R.string.you_linked_share_card_title, R.drawable.you_entity_share_icon)
            }
            // In a Pair the first value is the string resource and the second is the drawable,
            // matching the order noted above the when.
            val titleRes = titleAndIcon.first
            // The row shimmers while company is null; a tap is ignored when either the company or
            // its id is null.
            CardListItem(
                icon = painterResource(titleAndIcon.second),
                title = stringResource(titleRes),
                isLoading = company == null,
                onClick = { company?.id?.let { onCommunitySelected(it) } },
            )
        }
    }
}

/**
 * Card showing the active environment.
 *
 * @param state Current uiState.
 * @param onCommunityClick Tapped the community thumbnail, receives the community id.
 * @param onSwitchEnvironmentClick Tapped the switch-environment icon.
 */
@Composable
private fun EnvironmentCard(
    state: YouUiState,
    onCommunityClick: (String) -> Unit,
    onSwitchEnvironmentClick: () -> Unit,
) {
    // isLoading is true only for Placeholder; in Error, environment and isCommunity are still
    // null, and EnvironmentInfoContent treats a null environment as a placeholder too.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = IxretecTheme.shapes.roundedCornerLarge,
    ) {
        EnvironmentInfoContent(
            isLoading = state is YouUiState.Placeholder,
            environment = (state as? YouUiState.Success)?.environment,
            isCommunity = (state as? YouUiState.Success)?.isCommunity,
            onCommunityClick = onCommunityClick,
            onSwitchEnvironmentClick = onSwitchEnvironmentClick,
        )
    }
}

/**
 * Community thumbnail, community name and a subtitle (a fixed text for
 * community companies, the company name otherwise), followed by the
 * switch-environment icon when [isCommunity] is `true`.
 */
@Composable
private fun EnvironmentInfoContent(
    isLoading: Boolean,
    environment: Environment?,
    isCommunity: Boolean?,
    onCommunityClick: (String) -> Unit,
    onSwitchEnvironmentClick: () -> Unit,
) {
    // A missing environment counts as a placeholder even when isLoading is false. For example, an
    // Error state gives isLoading false and environment null, so isPlaceholder is true.
    val isPlaceholder = isLoading || environment == null
    // Community companies get a fixed subtitle; any other case uses the company name, which
    // becomes an empty string when the environment, company or name is null.
    val subtitle: String = if (environment?.company?.entityType == EntityType.COMMUNITY) {
        stringResource(R.string.environment_info_card_community_title)
    } else {
        // An empty subtitle is what turns on the subtitle's shimmer below, through the
        // subtitle.isEmpty() check.
        HtmlUtils.plainText(environment?.company?.name.orEmpty()).toString()
    }
    Row(
        modifier = Modifier.padding(IxretecTheme.spacing.inset.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clip comes before placeholder so the shimmer takes the small rounded corners.
            // The box also shimmers when an environment exists but has no community.
            Box(
                modifier = Modifier
                    .clip(IxretecTheme.shapes.roundedCornerSmall)
                    .placeholder(
                        visible = isPlaceholder || environment?.community == null,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
            ) {
                // The thumbnail is drawn only when there is a community, so an empty box holds the
                // shimmer's place otherwise.
                val community = environment?.community
                if (community != null) {
                    // The trailing lambda given to CompanyThumbnail forwards the community id to
                    // onCommunityClick only when the id is non-null.
                    CompanyThumbnail(community, Profile.Size.MEDIUM) {
                        community.id?.let { onCommunityClick(it) }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = IxretecTheme.spacing.inset.medium),
                verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small),
            ) {
                // The name shimmers when isPlaceholder is true or the name is an empty string. A
                // null name with a present environment gives empty text without shimmer, because
                // isEmpty() == true is false for null.
                Text(
                    text = HtmlUtils.plainText(environment?.community?.name.orEmpty()).toString(),
                    modifier = Modifier.placeholder(
                        visible = isPlaceholder || environment?.community?.name?.isEmpty() == true,
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1,
                )
                // The subtitle shimmers when its text is empty, which covers a missing company
                // name.
                Text(
                    text = subtitle,
                    modifier = Modifier.placeholder(
                        visible = isPlaceholder || subtitle.isEmpty(),
                        highlight = PlaceholderHighlight.shimmer(),
                    ),
                    color = IxretecTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        // The switch button needs isLoading false and isCommunity exactly true; a null
        // isCommunity, as in Error, hides it.
        if (!isLoading && isCommunity == true) {
            SwitchEnvironmentIcon(onClick = onSwitchEnvironmentClick)
        }
    }
}

/**
 * Account header row. Tapping it (only possible once the account is known)
 * calls [onAccountClick] with the account id.
 */
@Composable
private fun AccountHeader(
    account: YouUiState,
    onAccountClick: (accountId: String) -> Unit,
) {
    // Only the Placeholder state sets isPlaceholder; an Error state leaves it false with resolved
    // null, and AccountHeaderContent then still shows the loading look.
    val isPlaceholder = account is YouUiState.Placeholder
    val resolved = (account as? YouUiState.Success)?.account
    // The clip comes before clickable so the ripple is rounded. The click is enabled only when
    // resolved is non-null, so a tap never sends the "" fallback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(IxretecTheme.shapes.roundedCornerLarge)
            .clickable(enabled = resolved != null) { onAccountClick(resolved?.id ?: "") }
            .padding(IxretecTheme.spacing.inset.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row's own content is split out; the Row supplies only the tap handling, padding and
        // vertical centring.
        AccountHeaderContent(
            account = resolved,
            isPlaceholder = isPlaceholder,
        )
    }
}

/**
 * Avatar, account name and a fixed caption label.
 */
@Composable
private fun AccountHeaderContent(
    account: Account?,
    isPlaceholder: Boolean,
) {
    // isLoading merges both signals. In Error, isPlaceholder is false but account is null, so the
    // avatar and text shimmer anyway.
    val isLoading = isPlaceholder || account == null
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .placeholder(
                visible = isLoading,
                highlight = PlaceholderHighlight.shimmer(),
            ),
    ) {
        // This condition equals !isLoading, so the avatar box is empty exactly when its shimmer is
        // visible.
        if (!isPlaceholder && account != null) {
            AccountThumbnail(account, Profile.Size.MEDIUM)
        }
    }
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(start = IxretecTheme.spacing.inset.small),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small),
    ) {
        // The name shimmers while loading and also when a loaded account has an empty name; a null
        // name alone gives empty text without the extra shimmer.
        Text(
            text = HtmlUtils.plainText(account?.name.orEmpty()).toString(),
            modifier = Modifier.placeholder(
                visible = isLoading || account?.name?.isEmpty() == true,
                highlight = PlaceholderHighlight.shimmer(),
            ),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6,
        )
        // The caption is a fixed string resource that is always available, yet it shimmers with
        // the rest of the header while isLoading is true.
        Text(
            text = stringResource(R.string.account_header_account_you_label),
            modifier = Modifier.placeholder(
                visible = isLoading,
                highlight = PlaceholderHighlight.shimmer(),
            ),
            color = IxretecTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Switch-environment trailing icon.
 */
@Composable
private fun SwitchEnvironmentIcon(
    onClick: () -> Unit,
) {
    // The button gets a minimum width of 1.dp and uses the primaryInternal button type; its tap
    // goes straight to onClick.
    ButtonIxretec(
        onClick = onClick,
        modifier = Modifier.widthIn(min = 1.dp),
        buttonType = ComponentDefaults.primaryInternal,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(R.drawable.ic_switch_environment_you),
            contentDescription = null,
        )
    }
}

/**
 * Account utility card with two clickable rows.
 */
@Composable
private fun AccountUtilsCard(
    onSettingsClick: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    // This card takes no state, so settings and logout look the same and stay tappable in every
    // state.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = IxretecTheme.shapes.roundedCornerLarge,
    ) {
        // Neither row sets isLoading or trailing, so both draw plain, with no shimmer and no
        // badge.
        Column {
            CardListItem(
                icon = painterResource(R.drawable.ic_settings),
                title = stringResource(R.string.settings),
                onClick = onSettingsClick,
            )
            CardListItem(
                icon = painterResource(R.drawable.ic_logout),
                title = stringResource(R.string.logout),
                onClick = onLogoutClick,
            )
        }
    }
}

/**
 * Wires the stateless screen to the app. Navigation callbacks build routes from GlobalDirections,
 * and company and community taps both open companyFragment with the given id. Logout goes to
 * accountViewModel instead of the NavController.
 */
@Composable
fun YouScreen(
    viewModel: YouViewModel,
    accountViewModel: AccountViewModel,
    navController: NavController,
) {
    // The by delegate reads the collected value, so each new uiState value recomposes the screen
    // with it.
    val state by viewModel.uiState.collectAsState()
    // The call resolves to the private overload because it passes state and callbacks instead of
    // view models.
    YouScreen(
        state = state,
        onAccountClick = { id -> navController.navigate(GlobalDirections.accountFragment(id)) },
        onSettingsClick = { navController.navigate(GlobalDirections.actionToSettings()) },
        onPendingAccountsClick = { navController.navigate(GlobalDirections.actionToPendingAccounts()) },
        onCompanyClick = { id -> navController.navigate(GlobalDirections.companyFragment(id)) },
        onCommunityClick = { communityId ->
            navController.navigate(GlobalDirections.companyFragment(communityId))
        },
        onLogoutClick = { accountViewModel.logout() },
        onSwitchEnvironmentClick = {
            navController.navigate(GlobalDirections.switchEnvironmentBottomSheet())
        },
    )
}

/**
 * Stateless version that depends only on state and callbacks, with no view model or NavController.
 */
@Composable
private fun YouScreen(
    state: YouUiState,
    onAccountClick: (accountId: String) -> Unit,
    onSettingsClick: () -> Unit,
    onPendingAccountsClick: () -> Unit,
    onCompanyClick: (companyId: String) -> Unit,
    onCommunityClick: (communityId: String) -> Unit,
    onLogoutClick: () -> Unit,
    onSwitchEnvironmentClick: () -> Unit,
) {
    // The scroll position and snackbar host state are remembered so they survive recomposition as
    // state changes.
    val scrollState = rememberScrollState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The context is captured here because the effect below runs outside composition, where
    // stringResource cannot be called.
    val context = LocalContext.current

    // Error states are reported through the snackbar
    LaunchedEffect(state) {
        // The effect is keyed on state, so it runs again only when state changes; receiving an
        // equal Error again does not show a second snackbar.
        if (state is YouUiState.Error) {
            // The message is resolved from messageRes before launching, so the coroutine holds
            // only a plain String.
            val message = context.getString(state.messageRes)
            // The snackbar runs in the remembered scope instead of the effect's own, so a later
            // state change that restarts the effect does not cancel a snackbar already showing.
            scope.launch {
                snackbarHostState.showSnackbar(message)
            }
        }
    }

    // The content insets keep only the horizontal sides, so the Scaffold adds no top or bottom
    // system-bar padding, and topBar is empty. In the column, verticalScroll comes before both
    // paddings, so the padding scrolls with the content.
    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Horizontal),
        topBar = {},
        snackbarHost = { SnackbarHost(snackbarHostState) },
        backgroundColor = IxretecTheme.colors.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(paddingValues)
                .padding(
                    horizontal = IxretecTheme.spacing.inset.medium,
                    vertical = IxretecTheme.spacing.inset.large,
                ),
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium),
        ) {
            // Card order from top to bottom: environment, account header, entity utilities,
            // account utilities. Each of the first three gets the whole state and picks out its
            // own fields.
            EnvironmentCard(
                state = state,
                onCommunityClick = onCommunityClick,
                onSwitchEnvironmentClick = onSwitchEnvironmentClick,
            )
            AccountHeader(
                account = state,
                onAccountClick = onAccountClick,
            )
            // onCompanyClick is passed through as onCommunitySelected, so the company row receives
            // the company id from the Success state.
            EntityUtilsCard(
                entity = state,
                onAction = onPendingAccountsClick,
                onCommunitySelected = onCompanyClick,
            )
            // The last card receives only callbacks, since its rows do not depend on state.
            AccountUtilsCard(
                onSettingsClick = onSettingsClick,
                onLogoutClick = onLogoutClick,
            )
        }
    }
}

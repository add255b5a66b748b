/*
 * Renders the environment-switching sheet: a title, a search field and a scrollable list with one
 * tappable row per environment. SwitchEnvironmentBottomSheet collects the view model's
 * environments and query flows and passes them to EnvironmentList, along with a callback that
 * writes edits back through updateQuery. Each keystroke therefore updates the query flow, which
 * yields a new filtered list and recomposes the rows. Each row shows the community's thumbnail,
 * name and city, plus an entity label chosen by getIconAndText. Rows report taps through
 * onClickSwitchEnvironment and change no state themselves.
 */
package com.ixretec.ixretec.ui.switchenvironment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.plainText
import app.ixretec.compose.IxretecTheme
import androidx.compose.runtime.currentComposer
import app.ixretec.compose.TextInput
import app.ixretec.compose.companyThumbnail

/**
 * Draws one environment row. All visible content sits inside community?.let, so an environment
 * with a null community yields an empty row that is still clickable and has no check mark.
 */
@Composable
private fun EnvironmentInfoContent(
    environment: Environment,
    onClickSwitchEnvironment: (environment: Environment) -> Unit,
) {
    // Clip comes before clickable so the ripple follows the rounded shape; padding comes after
    // clickable, so the touch area includes the inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(IxretecTheme.shapes.roundedCornerMedium)
            .clickable { onClickSwitchEnvironment(environment) }
            .padding(IxretecTheme.spacing.inset.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val community = environment.community

        community?.let {
            // weight(1f) gives the details all remaining width, so the trailing check icon keeps
            // its own size.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and label come from the environment's company, not from the community
                // shown in the thumbnail and name.
                val (icon, t) = getIconAndText(environment.company)
                companyThumbnail(it, Profile.Size.MEDIUM, null, currentComposer, 0, 4)

                Column(
                    verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small)
                ) {
                    // The name goes through plainText before display; long names wrap to two lines
                    // and then ellipsize.
                    Text(
                        text = plainText(it.name).toString(),
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = it.address.city,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painterResource(icon),
                            "entity icon",
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onSurface
                        )

                        Text(
                            text = plainText(t).toString(),
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            // The check mark sits outside the weighted Row, at the far end. Because it is inside
            // community?.let, it only appears for environments that have a community.
            if (environment.isActive) {
                Icon(painter = painterResource(id = R.drawable.ic_check), contentDescription = "active environment icon", tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

@Composable
fun SwitchEnvironmentBottomSheet(
    viewModel: SwitchEnvironmentViewModel,
    onClickSwitchEnvironment: (environment: Environment) -> Unit,
) {
    // The view model's list starts as an empty list, so no rows show until the repository emits.
    val environments by viewModel.environments.collectAsState()
    val query by viewModel.query.collectAsState()

    // Every text edit is forwarded to updateQuery. The field then shows the query read back from
    // the flow, so input round-trips through the view model.
    EnvironmentList(
        environments,
        query,
        { query -> viewModel.updateQuery(query) },
        onClickSwitchEnvironment
    )
}

@Composable
private fun EnvironmentList(
    environments: List<Environment>,
    query: String,
    onQueryChanged: (String) -> Unit,
    onClickSwitchEnvironment: (environment: Environment) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(IxretecTheme.spacing.inset.medium),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium)
    ) {
        Text(
            text = stringResource(id = R.string.switch_environment_bs_title),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        // This is a controlled input: its value comes only from query, so the text changes only
        // once onQueryChanged updates that state.
        TextInput(value = query, onValueChange = onQueryChanged, modifier = Modifier.fillMaxWidth())

        // verticalScroll composes every row at once rather than lazily.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Rows are drawn in the order supplied, which the view model arranges with active
            // environments first.
            environments.forEach { environment ->
                EnvironmentInfoContent(
                    environment = environment,
                    onClickSwitchEnvironment = onClickSwitchEnvironment
                )
            }
        }
    }

}

@Composable
private fun getIconAndText(company: FullCompany): Pair<Int, String> {
    return when (company.entityType) {
        EntityType.COMMUNITY -> Pair(R.drawable.ic_communities, stringResource(id = R.string.community))
        EntityType.HOUSEHOLD -> Pair(R.drawable.ic_home, company.name)
        else -> Pair(R.drawable.ic_company, company.name)
    }
}

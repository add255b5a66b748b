/*
 * Draws one user card as a clickable, centred column: a circular avatar, the name and, when
 * present, a subtitle. The avatar is drawn by V2Profile, which takes a ProfileListItem, so
 * toProfileListItem converts the card and its optional image into that form. The card's isLoading
 * flag puts the shimmer effect over the avatar, the name and the subtitle. Unlike the discount
 * card, the click stays enabled while loading, and each tap passes onClick to the ActionHandler.
 */
package app.homescreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.V2Profile
import app.homescreen.actions.ActionHandler
import app.shimmer.ShimmerEffect
import app.shimmer.compose.default
import app.shimmer.compose.shimmer
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.util.Profile

/**
 * Renders a [Component.UserCard]: the avatar, the name and an optional subtitle,
 * stacked in a clickable column.
 */
@Composable
fun UserCard(
    card: Component.UserCard,
    actionHandler: ActionHandler,
) {
    // clip precedes clickable so the press indication stays inside the medium rounded corners, and
    // the padding follows clickable so the padded margin is still part of the tap target; spacedBy
    // puts one fixed medium gap between each pair of children.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(IxretecTheme.shapes.roundedCornerMedium)
                .clickable { actionHandler.handle(card.onClick) }
                .padding(all = IxretecTheme.spacing.inset.small / 2),
        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UserCardImage(card)
        Text(
            text = card.name,
            modifier =
                Modifier.shimmer(
                    isLoading = card.isLoading,
                    shimmerEffect = ShimmerEffect.default(),
                ),
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A null subtitle drops the line entirely, leaving two children instead of three and
        // therefore one spacing gap fewer.
        card.subtitle?.let { subtitle ->
            Text(
                text = subtitle,
                modifier =
                    Modifier.shimmer(
                        isLoading = card.isLoading,
                        shimmerEffect = ShimmerEffect.default(),
                    ),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Normal,
                color = IxretecTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Renders the circular avatar image for a [Component.UserCard] using [V2Profile].
 */
@Composable
fun UserCardImage(card: Component.UserCard) {
    // The box clips to a circle before the shimmer, so while loading the placeholder appears as a
    // circle matching the avatar.
    Box(
        modifier =
            Modifier
                .clip(CircleShape)
                .shimmer(
                    isLoading = card.isLoading,
                    shimmerEffect = ShimmerEffect.default(),
                ),
    ) {
        // The conversion runs on every recomposition, building a new ProfileListItem each time;
        // nothing here remembers it.
        V2Profile(
            profile = card.toProfileListItem(),
            profileSize = Profile.Size.LARGE,
        )
    }
}

/**
 * Maps [Component.UserCard] to [ProfileListItem] for use with [V2Profile].
 * The card image, if any, becomes the item's [File], using its url for the small resized url too.
 */
fun Component.UserCard.toProfileListItem(): ProfileListItem {
    // A null image yields a null file, so V2Profile gets no image; otherwise a new File is filled
    // in field by field.
    val fileObj =
        image?.let { img ->
            File().apply {
                id = img.id
                name = img.name
                url = img.url
                // Anything reading resizedUrlSmall therefore loads the same address as url.
                resizedUrlSmall = img.url
            }
        }
    // The card's name fills both of the first two positional arguments and the third is null; the
    // profile type is always ACCOUNT, whatever the card holds.
    return ProfileListItem(
        name,
        name,
        null,
        image = fileObj,
        profileType = ProfileListItem.TYPE.ACCOUNT,
    )
}

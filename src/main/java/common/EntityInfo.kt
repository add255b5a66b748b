/*
 * Renders an entity as one row: a small profile thumbnail beside a title and an optional subtitle.
 * While showMetadata is true, the thumbnail, title and subtitle are each covered by a shimmer
 * placeholder. The thumbnail is drawn by V2Profile. It gets its data from toProfileListItem, which
 * builds a ProfileListItem from the entity's title and image and from the type mapped by
 * toProfileType.
 */
package common

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.ui.homescreen.models.EntityInfo
import com.ixretec.ixretec.ui.homescreen.models.EntityType
import com.ixretec.ixretec.util.Profile
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.V2Profile
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

/**
 * Entity information component
 * Displays an entity's thumbnail, title and optional subtitle,
 * covered by a shimmering placeholder while [showMetadata] is true
 */
@Composable
fun EntityInfo(
    entityInfo: EntityInfo,
    showMetadata: Boolean = false
) {
    // Top padding and horizontal padding are applied as separate modifiers in this order. The
    // spacedBy value sets the gap between the thumbnail and the text column.
    Row(
        modifier = Modifier
            .padding(top = IxretecTheme.spacing.inset.large)
            .padding(horizontal = IxretecTheme.spacing.inset.medium),
        horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Thumbnail
        Box(
            modifier = Modifier
                .clip(IxretecTheme.shapes.roundedCornerSmall)
                .placeholder(visible = showMetadata, highlight = PlaceholderHighlight.shimmer()),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box's clip gives the shimmer the small rounded-corner shape, since the
            // placeholder is drawn within the clipped bounds.
            V2Profile(entityInfo.toProfileListItem(), Profile.Size.SMALL)
        }

        // Content area
        Column(
            verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small),
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Text(
                text = entityInfo.title,
                modifier = Modifier.placeholder(visible = showMetadata, highlight = PlaceholderHighlight.shimmer()),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )

            // Subtitle
            if (!entityInfo.subTitle.isNullOrEmpty()) {
                // The isNullOrEmpty guard means toString only ever sees a non-empty string here.
                // With no subtitle, the column holds just the title and is centred vertically
                // beside the thumbnail.
                Text(
                    text = entityInfo.subTitle.toString(),
                    modifier = Modifier.placeholder(visible = showMetadata, highlight = PlaceholderHighlight.shimmer()),
                    color = IxretecTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}


// Translates the EntityInfo into a ProfileListItem for the profile thumbnail.
fun EntityInfo.toProfileListItem(): ProfileListItem =
    ProfileListItem(
        this.title,
        this.title,
        null,
        null,
        listOf(),
        this.image?.let { File() .apply {
            // When the entity has no image, the file argument is null. Otherwise a new File is
            // filled from the image's id, name and URL.
            this.setId(it.id);
            this.setName(it.name);
            this.setUrl(it.url);
            // The small resized URL is set to the same original URL, so the thumbnail loads the
            // full-size image.
            this.setResizedUrlSmall(it.url);
        } },
        this.entityType.toProfileType()
    )


/**
 * The when has no else branch, so adding a value to EntityType stops compilation here until it is
 * mapped.
 */
private fun EntityType.toProfileType(): ProfileListItem.TYPE =
        when (this) {
            // Companies and communities both map to the COMPANY profile type, so the thumbnail
            // shows no difference between them.
            EntityType.COMPANY,
            EntityType.COMMUNITY -> ProfileListItem.TYPE.COMPANY

            EntityType.HOUSEHOLD -> ProfileListItem.TYPE.HOUSEHOLD
        }

/*
 * Renders a home-screen hero: a cover image picked for the current screen size, darkened at the
 * top by a gradient, with a blurred card overlapping its bottom edge that shows the title, entity
 * info and an optional switch button. The cover box is the haze source and the card a haze child
 * reading the same HazeState, so the card blurs what lies beneath it. The card's shadow comes from
 * ShadowBox, which measures the wrapped content first and then sizes a ClippedShadow sibling to
 * match, drawn underneath it. While data.isLoading is true, the image, title and entity info show
 * shimmer placeholders.
 */
package app.homescreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.homescreen.actions.ActionHandler
import common.getCurrentScreenSize as isVisibleResponsive
import app.ixretec.compose.IxretecTheme
import coil.compose.rememberAsyncImagePainter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.EntityInfo
import com.ixretec.ixretec.ui.homescreen.models.EntityType
import com.ixretec.ixretec.ui.homescreen.models.ScreenSize
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild
import dev.chrisbanes.haze.materials.ExperimentalHazeMaterialsApi
import dev.chrisbanes.haze.materials.HazeMaterials

/** Drop-shadow composable: the shadow of [shape] is drawn with the shape itself cut out, so only the part outside it shows. */
@Composable
fun ClippedShadow(
    elevation: Dp,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape
) {
    // drawWithCache wraps the shadow modifier, so the Difference clip applies to the shadow the
    // inner layer draws; with the order swapped the clip would not cover the shadow and the
    // shape's interior would be filled.
    val drawBehindModifier = modifier
        .drawWithCache {
            // The outline is built from the measured size inside the cache block, so it is rebuilt
            // only when size or layout direction changes and always matches the area the shadow
            // uses.
            val outline = shape.createOutline(size, layoutDirection, this)
            val path = Path().apply {
                addOutline(outline)
            }
            onDrawWithContent {
                // Exclude the shape's interior from drawing
                clipPath(path, ClipOp.Difference) {
                    this@onDrawWithContent.drawContent()
                }
            }
        }
        .shadow(elevation = elevation, shape = shape, clip = false)
    // The layout has no children and only carries the drawing modifiers; its size comes entirely
    // from EmptyLayoutPolicy.
    Layout(measurePolicy = EmptyLayoutPolicy, modifier = drawBehindModifier)
}

/**
 * Reports the largest size offered; under the fixed constraints from TwoChildLayoutPolicy, that is
 * exactly the content's width and height.
 */
private object EmptyLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        return layout(constraints.maxWidth, constraints.maxHeight) {
        }
    }
}

/** Hero component — cover image with shimmer placeholder, gradient overlay and environment card. */
@Composable
fun Hero(data: Component.Hero, actionHandler: ActionHandler) {
    // One HazeState is shared by the haze source (cover box) and the hazeChild in EnvironmentCard,
    // which is how the card knows what to blur.
    val hazeState = remember { HazeState() }
    val screenSize = isVisibleResponsive()

    // Responsive style constants
    val aspectRatio = when (screenSize) {
        // Ratios are width over height: at 360 px wide, SMALL gives about 269 px of height, while
        // 16:9 gives about 202 px.
        ScreenSize.SMALL -> 1.3367f
        else -> 16f / 9f
    }
    // Only MEDIUM and LARGE get the rounded shape and side and top insets; every other size keeps
    // HeroStyle's remaining defaults with just the 60dp bottom padding.
    val style = if (screenSize != ScreenSize.MEDIUM && screenSize != ScreenSize.LARGE) {
        HeroStyle(bottomPadding = 60.dp)
    } else {
        HeroStyle(
            IxretecTheme.shapes.roundedCornerLarge,
            IxretecTheme.spacing.inset.medium,
            IxretecTheme.spacing.inset.large,
            IxretecTheme.spacing.inset.large,
            60.dp
        )
    }

    // Null when no cover entry matches the current screen size or the matching entry has no image.
    val coverImageUrl = data.coverResponsive.firstOrNull { it.screenSize == screenSize }?.image?.url

    // The 60dp bottom padding leaves room for the card, which is shifted 60dp down by an offset
    // that does not enlarge the layout.
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .padding(bottom = style.bottomPadding)
            .padding(start = style.startPadding, top = style.topPadding, end = style.endPadding),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Holds only the image and gradient, so the haze source covers the cover art and not the
        // card drawn over it.
        Box(modifier = Modifier
            .haze(hazeState)
            .clip(style.shape)
        ) {
            Image(
                painter = rememberAsyncImagePainter(coverImageUrl),
                contentDescription = "Hero Cover Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .placeholder(
                        visible = data.isLoading,
                        highlight = PlaceholderHighlight.shimmer()
                    )
                    .clip(style.shape),
                contentScale = ContentScale.Crop,
            )

            // Same width and aspect ratio as the image and drawn after it, so it lies on top:
            // black at 40% alpha at the top, fading to transparent at the bottom.
            Box(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFF000000).copy(alpha = 0.4f),
                            Color(0xFF000000).copy(alpha = 0f)
                        )
                    )
                )
                .clip(style.shape)
            )
        }

        // EnvironmentCard extends BoxScope, so it must be called inside this Box to use align.
        EnvironmentCard(
            data = data,
            hazeState = hazeState,
            actionHandler = actionHandler,
        )
    }
}

/** Environment card — title, entity info and environment switch, blurred over the cover. */
@OptIn(ExperimentalHazeMaterialsApi::class)
@Composable
private fun BoxScope.EnvironmentCard(
    data: Component.Hero,
    hazeState: HazeState,
    actionHandler: ActionHandler,
) {
    // The y offset is applied after layout, so the card hangs 60dp below the cover without
    // changing the Box's measured height.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(horizontal = IxretecTheme.spacing.inset.medium)
            .padding(bottom = IxretecTheme.spacing.inset.medium)
            .offset(y = 60.dp)
            .fillMaxWidth()
    ) {
        // clip = true makes ShadowBox apply the minimum interactive size to its own outer layout.
        ShadowBox(
            elevation = 16.dp,
            shape = IxretecTheme.shapes.roundedCornerLarge,
            clip = true,
        ) {
            // hazeChild with the shared state and the same shape draws the blurred cover region,
            // using the thin material, behind the card's contents.
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .hazeChild(
                        state = hazeState,
                        shape = IxretecTheme.shapes.roundedCornerLarge,
                        style = HazeMaterials.thin()
                    )
            ) {
                Row(
                    modifier = Modifier.padding(IxretecTheme.spacing.inset.large),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives the text column whatever width the icon button leaves, so a
                    // long title is ellipsized instead of pushing the button out.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.stack.small),
                    ) {
                        Text(
                            text = data.title,
                            modifier = Modifier
                                .placeholder(
                                    visible = data.isLoading,
                                    highlight = PlaceholderHighlight.shimmer()
                                ),
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.headlineLarge,
                        )

                        HeroEntityInfo(
                            info = data.entityInfo,
                            isLoading = data.isLoading,
                        )
                    }

                    // The button appears only when environmentSwitch is non-null; a click passes
                    // that action unchanged to actionHandler.
                    data.environmentSwitch?.let { switchAction ->
                        IconButton(
                            onClick = { actionHandler.handle(switchAction) },
                        ) {
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowDown,
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Entity info row — icon + label for the entity type. */
@Composable
private fun HeroEntityInfo(
    info: EntityInfo,
    isLoading: Boolean = false,
) {
    // COMMUNITY and HOUSEHOLD have their own icons; any other entity type falls back to the
    // account icon.
    val icon = when (info.entityType) {
        EntityType.COMMUNITY -> R.drawable.ic_group
        EntityType.HOUSEHOLD -> R.drawable.ic_home
        else -> R.drawable.ic_account_circle_filled
    }
    // Communities show a fixed localized label; every other type shows info.title.
    val label = if (info.entityType == EntityType.COMMUNITY) {
        stringResource(R.string.hero_entity_label_community)
    } else {
        info.title
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(IxretecTheme.spacing.inline.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "entity",
            modifier = Modifier
                .size(16.dp)
                .placeholder(
                    visible = isLoading,
                    highlight = PlaceholderHighlight.shimmer()
                ),
            tint = IxretecTheme.colors.textSecondary,
        )
        Text(
            text = label,
            modifier = Modifier
                .placeholder(
                    visible = isLoading,
                    highlight = PlaceholderHighlight.shimmer()
                ),
            color = IxretecTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Draws a ClippedShadow behind wrappedTarget, sized to it. Minimum-touch-size enforcement is
 * switched off for the wrapped content, so it applies at most to the outer layout, and only when
 * clip is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShadowBox(
    elevation: Dp,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    clip: Boolean = false,
    wrappedTarget: @Composable () -> Unit
) {
    // Child order matters: TwoChildLayoutPolicy treats the first child as the shadow and the
    // second as the content. CompositionLocalProvider adds no layout node of its own, so
    // wrappedTarget must emit exactly one root node.
    Layout(
        modifier = if (clip) modifier.minimumInteractiveComponentSize() else modifier,
        content = {
            ClippedShadow(
                elevation = elevation,
                shape = shape
            )

            // Children
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false,
                content = wrappedTarget
            )
        },
        measurePolicy = TwoChildLayoutPolicy
    )
}

private object TwoChildLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Exactly two children: the shadow and the wrapped content
        require(measurables.size == 2)

        val shadowMeasurable = measurables[0]

        // 1. Measure the content with the given constraints
        val content = measurables[1].measure(constraints)

        val layoutWidth = content.width
        val layoutHeight = content.height

        // 2. Measure the shadow at exactly the content's size
        val shadow = shadowMeasurable.measure(
            Constraints.fixed(layoutWidth, layoutHeight)
        )

        // Both children sit at the origin; the shadow is placed first, so it is drawn beneath the
        // content.
        return layout(layoutWidth, layoutHeight) {
            shadow.place(0, 0)
            content.place(0, 0)
        }
    }
}

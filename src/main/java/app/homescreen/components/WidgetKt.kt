/*
 * Draws a titled container around other home-screen content, shown through IsVisibleResponsive
 * according to data.isVisible. The variant picks either a transparent or a surface-filled
 * background, and the title color follows that choice. The header holds the title and, once
 * loading has finished, a caret button. That button sends data.goTo to the ActionHandler, or is
 * drawn disabled when goTo is null. Below the header, renderComponent draws data.content with the
 * same actionHandler, so actions from nested components go through the one handler passed in here.
 */
package app.homescreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.SecondaryTextButton
import app.homescreen.actions.ActionHandler
import common.IsVisibleResponsive
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.PlaceholderHighlight as ShimmerEffect
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.ixretec.ixretec.ui.homescreen.models.WidgetVariant

@Composable
fun Widget(data: Component.Widget, actionHandler: ActionHandler) {
    IsVisibleResponsive(isVisible = data.isVisible) {
        val variant = data.variant

        // This when has no else branch, so a new WidgetVariant value would need its own branch
        // here before the code compiles.
        val backgroundColor = when (variant) {
            WidgetVariant.TRANSPARENT -> Color.Transparent
            WidgetVariant.FILLED -> MaterialTheme.colors.surface
        }

        val shape = IxretecTheme.shapes.roundedCornerLarge

        // Elevation is zero, so the widget casts no shadow. With the TRANSPARENT variant, only the
        // header and the content are visible.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            color = backgroundColor,
            elevation = 0.dp
        ) {
            // Only bottom padding is set here. The header row adds its own horizontal inset and is
            // shifted down 8.dp with offset, which moves it on screen without changing its
            // measured height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = IxretecTheme.spacing.inset.medium)
            ) {
                // Header Section
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = IxretecTheme.spacing.inset.medium)
                        .offset(y = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f, fill = false) lets a long title shrink so the caret button keeps
                    // its room, while a short title is not stretched. The title uses onSurface on
                    // the FILLED background and onBackground when the background is transparent
                    // and the screen behind shows through.
                    Text(
                        text = data.title,
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(1f, fill = false)
                            .align(Alignment.CenterVertically)
                            .padding(start = IxretecTheme.spacing.inset.small)
                            .placeholder(
                                visible = data.isLoading,
                                highlight = ShimmerEffect.shimmer()
                            ),
                        color = if (data.variant == WidgetVariant.FILLED) MaterialTheme.colors
                            .onSurface else MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography
                            .h6
                    )
                    // No button is drawn while loading, so the header holds only the shimmering
                    // title.
                    if (!data.isLoading) {
                        // When goTo is present, tapping the caret passes that action to
                        // actionHandler.
                        data.goTo?.let {
                            SecondaryTextButton(
                                onClick = {
                                    actionHandler.handle(it)
                                },
                                contentPadding = PaddingValues(0.dp),
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_caret_right_bold),
                                    contentDescription = null
                                )
                            }
                        } ?: SecondaryTextButton(
                            // Without a destination the button is shown disabled
                            onClick = {},
                            enabled = false,
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            // This branch runs when goTo is null. It draws the same caret,
                            // disabled and with an empty onClick, so the header looks the same
                            // with or without a destination.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_caret_right_bold),
                                contentDescription = null
                            )
                        }
                    }
                }

                // The nested content is drawn under the header inside the same Surface, so it
                // shares the widget's background and rounded shape.
                renderComponent(data.content, actionHandler)
            }
        }
    }
}

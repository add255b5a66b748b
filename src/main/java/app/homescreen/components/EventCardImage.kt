package app.homescreen.components

import androidx.compose.runtime.Composable
import app.homescreen.common.ImageComponent
import com.ixretec.ixretec.ui.homescreen.models.Image

/** The picture of an event card, labelled with [title]. */
@Composable
fun EventCardImage(image: Image?, title: String) = ImageComponent(image, title)

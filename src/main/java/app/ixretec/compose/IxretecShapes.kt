/*
 * Groups three rounded-corner shapes, named small to large, as one comparable value.
 */
package app.ixretec.compose

import androidx.compose.foundation.shape.RoundedCornerShape

data class IxretecShapes(
    val roundedCornerSmall: RoundedCornerShape,
    val roundedCornerMedium: RoundedCornerShape,
    val roundedCornerLarge: RoundedCornerShape,
)

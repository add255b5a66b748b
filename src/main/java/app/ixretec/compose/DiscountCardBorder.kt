package app.ixretec.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Returns a [Path] that traces a rounded card outline with a semicircle notch
 * cut into both the right and the left edge, at 40 % of the height.
 *
 * The path is built clockwise starting from the top-left arc:
 *   top-left arc → top edge → top-right arc → notch → right edge →
 *   bottom-right arc → bottom edge → bottom-left arc → left edge →
 *   notch (counter-clockwise) → back to start
 */
fun discountPath(size: Size, cornerRadius: Float, cutoutRadius: Float): Path =
    buildDiscountPath(size, cornerRadius, cutoutRadius)

/**
 * Draws the **border stroke** of a discount card shape behind the content.
 */
fun Modifier.discountCardBorder(
    cornerRadius: Dp,
    cutoutRadius: Dp,
    borderColor: Color,
    borderWidth: Dp = 1.dp,
): Modifier = this.drawBehind {
    // drawBehind runs on every draw, so the path is rebuilt from the current size each time.
    drawDiscountBorder(cornerRadius, cutoutRadius, borderColor, borderWidth)
}

// ── private helpers ──────────────────────────────────────────────────────────

private fun DrawScope.drawDiscountBorder(
    cornerRadius: Dp,
    cutoutRadius: Dp,
    borderColor: Color,
    borderWidth: Dp,
) {
    // The radii are converted from Dp with the draw scope's density; size is already in pixels.
    val path = buildDiscountPath(size, cornerRadius.toPx(), cutoutRadius.toPx())
    // The stroke is centred on the path, so half of borderWidth falls outside size on the outer
    // edges.
    drawPath(
        path = path,
        color = borderColor,
        style = Stroke(width = borderWidth.toPx()),
    )
}

/**
 * Expects 2 * r to fit in the width and height, and each notch to fit between the corners (r <= cx
 * - cutoutRadius and cx + cutoutRadius <= height - r); otherwise the lines run backwards and the
 * outline crosses itself. For example, height 100, r 8 and cutout 12 put the notches at 28 to 52.
 * The first arcTo on the empty path starts at (0, r).
 */
private fun buildDiscountPath(size: Size, cornerRadius: Float, cutoutRadius: Float): Path {
    val path = Path()
    val r = cornerRadius
    val cx = size.height * 0.4f   // vertical centre of the notch (40 % height from top)

    // Top-left corner arc
    path.arcTo(Rect(0f, 0f, 2 * r, 2 * r), 180f, 90f, false)
    // Top edge
    path.lineTo(size.width - r, 0f)
    // Top-right corner arc
    path.arcTo(Rect(size.width - 2 * r, 0f, size.width, 2 * r), 270f, 90f, false)
    // Right edge down to top of notch
    path.lineTo(size.width, cx - cutoutRadius)
    // Notch: semicircle cut INTO the card
    path.arcTo(
        Rect(
            size.width - cutoutRadius, cx - cutoutRadius,
            size.width + cutoutRadius, cx + cutoutRadius,
        ),
        270f, -180f, false,      // counter-clockwise from top (270°) to bottom (90°) → cuts INTO card
    )
    // Continue down right edge from bottom of notch
    path.lineTo(size.width, size.height - r)
    // Bottom-right corner arc
    path.arcTo(Rect(size.width - 2 * r, size.height - 2 * r, size.width, size.height), 0f, 90f, false)
    // Bottom edge
    path.lineTo(r, size.height)
    // Bottom-left corner arc
    path.arcTo(Rect(0f, size.height - 2 * r, 2 * r, size.height), 90f, 90f, false)
    // Left edge up to bottom of left notch
    path.lineTo(0f, cx + cutoutRadius)
    // Left notch (symmetric: same size, opens INTO the card from the left)
    path.arcTo(
        Rect(-cutoutRadius, cx - cutoutRadius, cutoutRadius, cx + cutoutRadius),
        90f, -180f, false,      // counter-clockwise from bottom (90°) to top (270°) → cuts INTO card
    )
    // Left edge from top of notch, close back to start
    path.lineTo(0f, r)
    // The last lineTo already ends at (0, r). close joins the contour so that corner is stroked as
    // a join rather than two open ends.
    path.close()
    return path
}

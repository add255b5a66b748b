/*
 * Adds an optional filled circle with centred white bold text at the top right of the drawer arrow
 * icon. The circle is drawn after the arrow. Each setter calls invalidateSelf so the next draw
 * uses the new value.
 */
package badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * The drawer's menu icon with a round badge at its top right, holding a short text such as a
 * count.
 */
class BadgeMenuDrawable(context: Context) : DrawerArrowDrawable(context) {
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    private var badgeText: String? = null
    private var badgeEnabled = false

    fun setBadgeColor(color: Int) {
        badgePaint.color = color
        invalidateSelf()
    }

    fun setBadgeText(text: String?) {
        badgeText = text
        invalidateSelf()
    }

    fun setBadgeEnabled(enabled: Boolean) {
        badgeEnabled = enabled
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (!badgeEnabled) return
        // The radius is a quarter of the width. For example, 48 px bounds give a 12 px radius,
        // centred 12 px in from the top and right edges.
        val radius = bounds.width() / 4f
        val cx = bounds.right - radius
        val cy = bounds.top + radius
        canvas.drawCircle(cx, cy, radius, badgePaint)
        badgeText?.let {
            textPaint.textSize = radius * 1.4f
            // Subtracting half of descent plus ascent centres the glyphs vertically on cy.
            canvas.drawText(it, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }
}

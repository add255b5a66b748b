package drawer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import ca.a_2
import ca.b_2

/**
 * Builds a drawable with a normal and a pressed state from the given style.
 */
class StateDrawableFactory constructor(private val style: a_2) {

    internal fun createStateDrawable(ctx: Context): StateListDrawable {
        val drawable = StateListDrawable()
        // If this is null, the pressed copy is null too.
        val drawableNormal = g.a_2.b(ctx, style.d()) as GradientDrawable?
        val drawablePressed = (drawableNormal?.constantState?.newDrawable()?.mutate() as GradientDrawable?)

        b_2.c.a(style.a(), ctx, drawableNormal)
        // Without a pressed style the pressed copy reuses the normal style, so pressing shows no
        // change.
        if (style.b() == null)
            b_2.c.a(style.a(), ctx, drawablePressed)
        else
            b_2.c.a(style.b(), ctx, drawablePressed)

        style.c()?.let {
            drawableNormal?.cornerRadius = it.a(ctx)
            drawablePressed?.cornerRadius = it.a(ctx)
        }

        // The pressed state goes in before the wildcard because StateListDrawable uses the first
        // matching state; reversed, pressed would never show.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
        drawable.addState(StateSet.WILD_CARD, drawableNormal)
        return drawable
    }
}

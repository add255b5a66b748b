/*
 * Builds a StateListDrawable with pressed and normal states from a badge style. It loads the
 * style's gradient resource, clones it for the pressed state, then tints both and gives them the
 * same corner radius.
 */
package drawer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.ColorHolder

/**
 * Builds a drawable with a normal and a pressed state from the given style.
 */
class StateDrawableFactory constructor(private val style: BadgeStyle) {

    internal fun createStateDrawable(ctx: Context): StateListDrawable {
        val drawable = StateListDrawable()
        // The pressed copy comes from the constant state and is then mutated, so tinting it does
        // not alter the normal drawable that shares that state.
        val drawableNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx, style.gradientDrawable) as GradientDrawable?
        val drawablePressed = (drawableNormal?.constantState?.newDrawable()?.mutate() as GradientDrawable?)

        ColorHolder.Companion.applyToOrTransparent(style.color, ctx, drawableNormal)
        // Without colorPressed, both states get style.color, so pressing shows no visual change.
        if (style.colorPressed == null)
            ColorHolder.Companion.applyToOrTransparent(style.color, ctx, drawablePressed)
        else
            ColorHolder.Companion.applyToOrTransparent(style.colorPressed, ctx, drawablePressed)

        style.corners?.let {
            drawableNormal?.cornerRadius = it.asPixel(ctx).toFloat()
            drawablePressed?.cornerRadius = it.asPixel(ctx).toFloat()
        }

        // The pressed state must be added before the wildcard, because states are matched in the
        // order they were added and the wildcard matches anything.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), drawablePressed)
        drawable.addState(StateSet.WILD_CARD, drawableNormal)
        return drawable
    }
}

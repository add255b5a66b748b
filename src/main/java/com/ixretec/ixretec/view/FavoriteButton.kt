/*
 * A checkable LinearLayout whose checked state is the favorite icon's selected flag, with an
 * optional label and a burst animation. initBinding inflates the layout and picks the icon tint
 * and text appearance by whether the button sits on a primary color. toggle flips the state
 * through setChecked. Only when the new state is checked, it adds two small icons to
 * iconContainer, moves them up and outward, fades them out, and removes them once the fade ends.
 */
package com.ixretec.ixretec.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.di.AttrIds
import com.ixretec.ixretec.util.ThemeUtils
import databinding.FavoriteButtonBinding
import views.ViewUtils

class FavoriteButton : LinearLayout, Checkable {

    /**
     * The interface declares no methods.
     */
    interface OnCheckedChangeListener
    /**
     * Assigned in initBinding, which the only constructor calls.
     */
    private lateinit var binding: FavoriteButtonBinding
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initBinding(context, attributeSet)
    }

    // The listener is not stored; the getter always returns null.
    var onCheckedChangeListener: OnCheckedChangeListener?
        get() = null
        set(value) {
        }

    /**
     * The fade lasts 1200 ms, the same as the movement, so the icon is removed from iconContainer
     * only after it has finished moving. This keeps repeated taps from leaving views behind.
     */
    private fun fadeOutAndRemove(icon: ImageView) {
        icon.animate().alpha(0.0f).setDuration(1200L).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.iconContainer.removeView(icon)
                }
            }
        )
    }

    private fun animateLeftIcon(image: ImageView) {
        // With one target value, each animator runs from the current translation to the target.
        // Here that is -35 px left and -45 px up, in raw pixels rather than dp.
        val translateX = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, -35f)
        val translateY = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, -45f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateX, translateY)
        animatorSet.setInterpolator(DecelerateInterpolator())
        animatorSet.setDuration(1200L)
        animatorSet.start()
    }

    private fun animateRightIcon(image: ImageView) {
        // This mirrors the left icon, moving 40 px right and 45 px up.
        val translateX = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, 40f)
        val translateY = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, -45f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateX, translateY)
        animatorSet.setInterpolator(DecelerateInterpolator())
        animatorSet.setDuration(1200L)
        animatorSet.start()
    }

    /**
     * Every call creates two new icons, so quick repeated taps run overlapping bursts, and each
     * burst removes its own icons.
     */
    private fun animateIcons() {
        val rightIcon: ImageView = getRightIcon()
        val leftIcon: ImageView = getLeftIcon()
        animateRightIcon(rightIcon)
        animateLeftIcon(leftIcon)
        fadeOutAndRemove(rightIcon)
        fadeOutAndRemove(leftIcon)
    }

    private fun initBinding(context: Context, attributeSet: AttributeSet?) {
        binding = FavoriteButtonBinding.inflate(LayoutInflater.from(context), this, true)
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrIds.favoriteButton)
        // Attribute 0 seeds the initial checked state. Attribute 2 chooses on-primary styling, and
        // both default to false.
        binding.favoriteIcon.setSelected(obtainStyledAttributes.getBoolean(0, false))
        val favoriteButtonOnPrimaryColor = obtainStyledAttributes.getBoolean(2, false)
        obtainStyledAttributes.recycle()
        binding.favoriteIcon.setImageResource(2131230994)
        binding.favoriteIcon.setImageTintList(
            if (favoriteButtonOnPrimaryColor) {
                ContextCompat.getColorStateList(context, 2131100632)
            } else {
                ContextCompat.getColorStateList(context, 2131100306)
            }
        )
        TextViewCompat.setTextAppearance(
            binding.buttonText,
            if (favoriteButtonOnPrimaryColor) 2132083338 else 2132083319
        )
    }

    /**
     * Each call builds a new icon, adds it to iconContainer and returns it, so calling it changes
     * the view tree.
     */
    private fun getLeftIcon(): ImageView {
        val appCompatImageView = AppCompatImageView(getContext())
        appCompatImageView.setImageResource(2131231051)
        // The wrap-content size is then overwritten with a fixed pixel size converted from 22dp.
        appCompatImageView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val layoutParams = appCompatImageView.getLayoutParams()
        val heightPx = ThemeUtils.dpToPx(getContext(), 22.0f)
        layoutParams.height = heightPx
        val widthPx = ThemeUtils.dpToPx(getContext(), 22.0f)
        layoutParams.width = widthPx
        binding.iconContainer.addView(appCompatImageView)
        return appCompatImageView
    }

    /**
     * Same as the left icon, but sized from 21dp instead of 22dp.
     */
    private fun getRightIcon(): ImageView {
        val appCompatImageView = AppCompatImageView(getContext())
        appCompatImageView.setImageResource(2131231051)
        appCompatImageView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val layoutParams = appCompatImageView.getLayoutParams()
        val heightPx = ThemeUtils.dpToPx(getContext(), 21.0f)
        layoutParams.height = heightPx
        val widthPx = ThemeUtils.dpToPx(getContext(), 21.0f)
        layoutParams.width = widthPx
        binding.iconContainer.addView(appCompatImageView)
        return appCompatImageView
    }

    /**
     * This is public, so callers can replay the burst without changing the state.
     */
    fun playIconAnimationIfChecked() {
        if (isChecked()) {
            animateIcons()
        }
    }

    override fun isChecked(): Boolean {
        // Because the checked state is read from the icon's selected flag, setChecked must update
        // that flag as well as the image state.
        return binding.favoriteIcon.isSelected()
    }

    override fun setChecked(checked: Boolean) {
        // A negated state attribute in a state set matches "not checked".
        val i = if (checked) android.R.attr.state_checked else -android.R.attr.state_checked
        binding.favoriteIcon.setImageState(intArrayOf(i), true)
        binding.favoriteIcon.setSelected(checked)
    }

    fun setText(charSequence: CharSequence?) {
        // Null or blank text hides the label instead of showing it empty.
        if (charSequence.isNullOrBlank()) {
            val buttonText = binding.buttonText
            ViewUtils.hide(buttonText)
        } else {
            binding.buttonText.setText(charSequence)
            val buttonText = binding.buttonText
            ViewUtils.show(buttonText)
        }
    }

    override fun toggle() {
        setChecked(!isChecked())
        // The animation runs after the state change, so unchecking plays nothing.
        playIconAnimationIfChecked()
    }
}

// Stand-in for AppIntro (not served): one slide showing its title, image and description on its background colour.
package com.github.appintro

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class AppIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val pad = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            val background = args.getInt(ARG_BACKGROUND)
            if (background != 0) setBackgroundColor(ContextCompat.getColor(context, background))
            addView(TextView(context).apply {
                text = args.getCharSequence(ARG_TITLE)
                textSize = 24f
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
            })
            val image = args.getInt(ARG_IMAGE)
            if (image != 0) {
                addView(ImageView(context).apply {
                    setImageResource(image)
                    setPadding(0, pad, 0, pad)
                }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
            addView(TextView(context).apply {
                text = args.getCharSequence(ARG_DESCRIPTION)
                textSize = 16f
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
            })
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_IMAGE = "imageDrawable"
        private const val ARG_BACKGROUND = "backgroundColorRes"

        /**
         * Takes only a title, description, image and background colour here. AppIntro's
         * createInstance also accepts text colours, typefaces and a background drawable.
         */
        @JvmStatic
        fun createInstance(
            title: CharSequence? = null,
            description: CharSequence? = null,
            @DrawableRes imageDrawable: Int = 0,
            @ColorRes backgroundColorRes: Int = 0
        ): AppIntroFragment = AppIntroFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_DESCRIPTION to description,
                ARG_IMAGE to imageDrawable,
                ARG_BACKGROUND to backgroundColorRes
            )
        }
    }
}

/*
 * Profile card that shows a company's about text and mission as bullet-formatted HTML, plus an
 * optional address line with a map-pin icon. setAbout decides the whole card's visibility, while
 * setAddress only toggles the address view, so the two can be called in either order.
 */
package com.ixretec.ixretec.ui.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.util.HtmlUtils
import androidx.appcompat.content.res.AppCompatResources
import com.ixretec.ixretec.databinding.AboutCardBinding
import viewextensions.hide
import viewextensions.show

class AboutCard(context: Context, attributeSet: AttributeSet) : CardView(context, attributeSet) {
    lateinit var binding: AboutCardBinding

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.about_card, this)
        binding = AboutCardBinding.bind(this)
    }

    fun setAbout(company: FullCompany?) {
        val about = company?.about
        // The card stays visible whenever a logo resource exists, even with no about content; it
        // hides only when there is no logo and neither aboutText nor mission is set, which
        // includes a null company.
        if (company?.logoResource == null && (about == null || (about.aboutText == null && about.mission == null))) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        about?.let {
            if (it.aboutText != null) {
                binding.aboutText.text = HtmlUtils.htmlWithBullets(it.aboutText!!)
            }

            if (about.mission != null) {
                binding.missionText.text = HtmlUtils.htmlWithBullets(it.mission!!)
                binding.missionText.visibility = View.VISIBLE
            } else {
                binding.missionText.visibility = View.GONE
            }
        }
    }

    fun setAddress(company: FullCompany?) {
        // Visibility follows address, but the text and icon are set only when addressLine is
        // non-null; a null city becomes an empty string after the comma.
        if (company?.address == null) {
            binding.addressLine.hide()
        } else {
            binding.addressLine.show()
        }
        company?.addressLine?.let {
            binding.addressLine.text = """$it, ${company.address?.city ?: ""}"""
            binding.addressLine.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_map_pin_28dp), null, null, null)
        }
    }
}

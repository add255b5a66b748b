/*
 * Profile card that fills contact details (remark, phone, email, website) and social-media buttons
 * from a Contact, hiding each row whose value is null. Tapping a social button goes through a
 * per-network handler to openLink, which fires an ACTION_VIEW intent for that profile's URL. The
 * layout is inflated into this card in the constructor, so setContact can be called at any time
 * afterwards and repeatedly, with each call resetting every row's visibility.
 */
package com.ixretec.ixretec.ui.profile.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.SocialMediaProfile
import com.ixretec.ixretec.api.model.SocialMediaProfiles
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.databinding.ContactCardBinding
import viewextensions.hide
import viewextensions.show

class ContactCard(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet) {

    lateinit var binding: ContactCardBinding


    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        View.inflate(context, R.layout.contact_card, this)
        binding = ContactCardBinding.bind(this)
    }

    fun setContact(contact: Contact?) {
        // The card hides only when the contact is null or all five fields are null; any single
        // non-null field keeps it shown.
        if (contact == null || (contact.email == null && contact.phone == null && contact.website == null && contact.remark == null && contact.socialMedia == null)) {
            hide()
            return
        }
        show()
        if (contact.remark != null) {
            binding.contactRemark.show()
            binding.contactRemark.text = HtmlUtils.htmlWithBullets(contact.remark!!)
        } else {
            binding.contactRemark.hide()
        }
        if (contact.phone != null) {
            binding.contactPhoneWrapper.show()
            // With "NL" as the default country, numbers given without a country prefix are
            // formatted as Dutch numbers; formatNumber returns null if the number can't be
            // formatted.
            binding.contactPhone.text = PhoneNumberUtils.formatNumber(contact.phone, "NL")
        } else {
            binding.contactPhoneWrapper.hide()
        }
        if (contact.email != null) {
            binding.contactMailWrapper.show()
            binding.contactMail.text = contact.email
        } else {
            binding.contactMailWrapper.hide()
        }
        if (contact.website != null) {
            binding.contactWebWrapper.show()
            binding.contactWeb.text = HtmlUtils.htmlWithBullets(contact.website!!)
        } else {
            binding.contactWebWrapper.hide()
        }
        // The listeners capture the current socialMedia object, so each call replaces them;
        // clearing the listener on a hidden button drops the closure left by a previous contact.
        contact.socialMedia?.let { socialMedia ->
            binding.socialMediaWrapper.show()
            if (socialMedia.facebook != null) {
                binding.btnFacebook.show()
                binding.btnFacebook.setOnClickListener { onFacebookClick(this, socialMedia) }
            } else {
                binding.btnFacebook.setOnClickListener(null)
                binding.btnFacebook.hide()
            }

            if (socialMedia.instagram != null) {
                binding.btnInstagram.show()
                binding.btnInstagram.setOnClickListener { onInstagramClick(this, socialMedia) }
            } else {
                binding.btnInstagram.setOnClickListener(null)
                binding.btnInstagram.hide()
            }

            if (socialMedia.twitter != null) {
                binding.btnTwitter.show()
                binding.btnTwitter.setOnClickListener { onTwitterClick(this, socialMedia) }
            } else {
                binding.btnTwitter.setOnClickListener(null)
                binding.btnTwitter.hide()
            }

            if (socialMedia.linkedin != null) {
                binding.btnLinkedin.show()
                binding.btnLinkedin.setOnClickListener { onLinkedinClick(this, socialMedia) }
            } else {
                binding.btnLinkedin.setOnClickListener(null)
                binding.btnLinkedin.hide()
            }
        } ?: kotlin.run { binding.socialMediaWrapper.hide() }

    }

    /**
     * Builds a VIEW intent from the profile's url and starts it with the view's context, so the
     * system picks the app that opens the link.
     */
    private fun openLink(profile: SocialMediaProfile) {
        val url = profile.url
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        context.startActivity(i)
    }

    /**
     * Each handler receives the card explicitly and picks one network's profile from the captured
     * SocialMediaProfiles before delegating to openLink.
     */
    private fun onTwitterClick(contactCard: ContactCard, socialMedia: SocialMediaProfiles) = contactCard.openLink(socialMedia.twitter)

    private fun onLinkedinClick(contactCard: ContactCard, socialMedia: SocialMediaProfiles) = contactCard.openLink(socialMedia.linkedin)

    private fun onFacebookClick(contactCard: ContactCard, socialMedia: SocialMediaProfiles) = contactCard.openLink(socialMedia.facebook)

    private fun onInstagramClick(contactCard: ContactCard, socialMedia: SocialMediaProfiles) = contactCard.openLink(socialMedia.instagram)
}

/*
 * Checks that Profile's household and company bindings put the right avatar into the main image
 * and the badge image of one AvatarBinding. Neither the account nor the company has an image, so
 * each ImageView is compared pixel for pixel with the thumbnail ThumbnailGenerator makes for the
 * expected name, size and type.
 */
package com.ixretec.ixretec.util

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.util.Profile.ProfileThumbType.COMPANY
import com.ixretec.ixretec.util.Profile.ProfileThumbType.USER
import com.ixretec.ixretec.util.Profile.Size.EXTRA_SMALL
import com.ixretec.ixretec.util.Profile.Size.SMALL
import databinding.AvatarBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import thumbnail.ThumbnailGenerator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {
    private val context = RuntimeEnvironment.getApplication()
    private val account = Account().apply { name = "Jane Doe" }
    private val company = Company().apply { name = "Acme Homes" }

    // Without images, each view keeps its initials placeholder.
    private fun ImageView.shows(name: String, size: Profile.Size, type: Profile.ProfileThumbType): Boolean {
        // The size is converted from dp to pixels, so the expected bitmap has the view's
        // dimensions. sameAs compares size, config and pixel data.
        val px = ThemeUtils.dpToPx(context, size.toDp())
        val expected = ThumbnailGenerator.getInstance(context).createThumbnail(name, px, px, size, type)
        // The cast fails the test if the view holds anything other than a BitmapDrawable.
        return (drawable as BitmapDrawable).bitmap.sameAs(expected)
    }

    @Test
    fun householdHeaderShowsThePersonWithTheHouseholdBadgeAndCompanyHeaderTheReverse() {
        val binding = AvatarBinding.inflate(LayoutInflater.from(context))

        // The household binding puts the person in the main image and the company in the badge.
        Profile.bindHousehold(binding, account, company, SMALL)
        assertTrue(binding.profileImage.shows("Jane Doe", SMALL, USER))
        assertTrue(binding.badgeImage.shows("Acme Homes", EXTRA_SMALL, COMPANY))

        // Rebinding the same views checks that bindCompany replaces both images with their swapped
        // roles.
        Profile.bindCompany(binding, account, company, SMALL)
        assertTrue(binding.profileImage.shows("Acme Homes", SMALL, COMPANY))
        assertTrue(binding.badgeImage.shows("Jane Doe", EXTRA_SMALL, USER))
    }
}

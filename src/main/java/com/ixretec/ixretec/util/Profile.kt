package com.ixretec.ixretec.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.databinding.UserLogoBinding
import databinding.AvatarBinding
import databinding.ImageViewProfileBinding
import databinding.ProfileBinding
import imageloading.circleCrop
import imageloading.roundedCorners
import thumbnail.ThumbnailGenerator

/**
 * Thumbnails of accounts, companies and profile list items in image views: the profile's image,
 * with a placeholder of its initials while it loads or when it has none.
 */
object Profile {

    enum class Size(private val dp: Float) {
        EXTRA_SMALL(30f), SMALL(40f), MEDIUM(50f), LARGE(80f);

        /**
         * The thumbnail's width and height in dp, twice the size of its initials.
         */
        fun toDp(): Float = dp
    }

    enum class ProfileThumbType { USER, HOUSEHOLD, COMPANY, COMMUNITY }

    @JvmStatic
    fun load(context: Context, account: Account, imageView: ImageView, size: Size) =
        load(context, account.image, account.name, ProfileThumbType.USER, imageView, size)

    /** No company (a notification stored from a push has none) gets the placeholder alone. */
    @JvmStatic
    fun load(context: Context, company: Company?, imageView: ImageView, size: Size) =
        load(context, company?.logoResourceSquare, company?.name, ProfileThumbType.COMPANY, imageView, size)

    @JvmStatic
    fun load(context: Context, item: ProfileListItem, imageView: ImageView, size: Size) {
        val type = when (item.profileType) {
            ProfileListItem.TYPE.HOUSEHOLD -> ProfileThumbType.HOUSEHOLD
            ProfileListItem.TYPE.COMPANY -> ProfileThumbType.COMPANY
            ProfileListItem.TYPE.ACCOUNT -> ProfileThumbType.USER
        }
        load(context, item.image, item.title, type, imageView, size)
    }

    /**
     * The account's thumbnail, or the company's when there is no account.
     */
    @JvmStatic
    fun show(imageView: ImageView, account: Account?, company: Company, size: Size) {
        if (account != null) load(imageView.context, account, imageView, size)
        else load(imageView.context, company, imageView, size)
    }

    /** A reply's author logo: the account's thumbnail, or the company's when there is no account. */
    @JvmStatic
    fun show(binding: UserLogoBinding, account: Account?, company: Company, size: Size) =
        show(binding.profileImage, account, company, size)

    /**
     * The account's thumbnail with the company's as a small badge: the signed-in user in the reply box.
     */
    @JvmStatic
    fun bind(binding: ImageViewProfileBinding, account: Account, company: Company, size: Size) =
        bindPair(binding.profileImage, binding.badgeImage, account, company, size, accountFirst = true)

    /** A company's entry: the company's thumbnail with its author's as the badge. */
    @JvmStatic
    fun bindProfile(binding: ProfileBinding, account: Account, company: Company, size: Size) =
        bindPair(binding.profileImage, binding.badgeImage, account, company, size, accountFirst = false)

    /** A household's entry: the person's thumbnail with the household's as the badge. */
    @JvmStatic
    fun bindProfileWithCompany(binding: ProfileBinding, account: Account, company: Company, size: Size) =
        bindPair(binding.profileImage, binding.badgeImage, account, company, size, accountFirst = true)

    /** A household's message: the person's thumbnail with the household's as the badge. */
    @JvmStatic
    fun bindHousehold(binding: AvatarBinding, account: Account, company: Company, size: Size) =
        bindPair(binding.profileImage, binding.badgeImage, account, company, size, accountFirst = true)

    /** A company's message: the company's thumbnail with its author's as the badge. */
    @JvmStatic
    fun bindCompany(binding: AvatarBinding, account: Account, company: Company, size: Size) =
        bindPair(binding.profileImage, binding.badgeImage, account, company, size, accountFirst = false)

    private fun bindPair(
        main: ImageView, badge: ImageView, account: Account, company: Company, size: Size, accountFirst: Boolean,
    ) {
        if (accountFirst) {
            load(main.context, account, main, size)
            load(badge.context, company, badge, Size.EXTRA_SMALL)
        } else {
            load(main.context, company, main, size)
            load(badge.context, account, badge, Size.EXTRA_SMALL)
        }
    }

    private fun load(context: Context, image: File?, name: String?, type: ProfileThumbType, imageView: ImageView, size: Size) {
        val px = ThemeUtils.dpToPx(context, size.toDp())
        val placeholder = BitmapDrawable(
            context.resources,
            ThumbnailGenerator.getInstance(context).createThumbnail(name.orEmpty(), px, px, size, type),
        )
        val url = if (size == Size.LARGE) image?.resizedUrlLargeOrOriginal else image?.resizedUrlSmall ?: image?.url
        val request = Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
        // Users are round, everything else a square with rounded corners.
        if (type == ProfileThumbType.USER) request.circleCrop(false, context).into(imageView)
        else request.roundedCorners(false, context).into(imageView)
    }
}

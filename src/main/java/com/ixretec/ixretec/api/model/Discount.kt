/*
 * Models a listed discount, built from the API's DiscountDTO by fromDTO, which copies each field
 * and turns isFavorite into favorite. For a list differ, two discounts are the same item when
 * their ids match and have the same content under data-class equality. When the favorite mark
 * differs, getChangePayload hands over only that new value, so the row can update in place.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.io.Serializable
import java.time.OffsetDateTime
import java.util.Date

/**
 * A discount a member company offers, as stored and listed here.
 */
data class Discount(
    val id: String,
    val serviceId: String?,
    val title: String?,
    val description: String?,
    val terms: String?,
    val discount: String?,
    val expirationDate: OffsetDateTime?,
    val createdAt: Date?,
    val fromMember: Company,
    val favorite: Boolean = false,
    val isNew: Boolean = false,
) : ContentComparableChanges, Serializable {
    /**
     * Reads the same value as favorite, under the isFavorite name that DiscountDTO uses.
     */
    val isFavorite: Boolean get() = favorite

    override fun areIdsEqual(other: ContentComparable?): Boolean = other is Discount && other.id == id

    override fun areContentsEqual(other: ContentComparable?): Boolean = other == this

    /**
     * Only the favorite mark changes in place; a bundle tells the new value.
     */
    override fun getChangePayload(other: ContentComparable?): Any? {
        // Gives null whenever favorite matches, even if other fields differ. For example,
        // this.favorite false and other.favorite true gives a Bundle holding true under FAVORITE.
        if (other !is Discount || other.favorite == favorite) return null
        return Bundle().apply { putBoolean(FAVORITE, other.favorite) }
    }

    /**
     * The order of the discount list.
     */
    enum class Sort(val value: String) {
        NEWEST("newest"),
        MEMBER("member");

        /**
         * String conversion yields the wire value, so NEWEST becomes newest.
         */
        override fun toString(): String = value
    }

    companion object {
        /**
         * The key of the payload Bundle; whoever reads the payload must use this same constant.
         */
        const val FAVORITE = "favorite"

        @JvmStatic
        fun fromDTO(dto: DiscountDTO): Discount = Discount(
            id = dto.id,
            serviceId = dto.serviceId,
            title = dto.title,
            description = dto.description,
            terms = dto.terms,
            discount = dto.discount,
            expirationDate = dto.expirationDate,
            createdAt = dto.createdAt,
            fromMember = dto.fromMember,
            favorite = dto.isFavorite,
            isNew = dto.isNew,
        )
    }
}

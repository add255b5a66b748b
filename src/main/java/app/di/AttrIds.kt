package app.di

import com.ixretec.ixretec.R

/**
 * The attribute sets that the app's custom views read from their XML.
 */
object AttrIds {
    @JvmField
    val contactListCard: IntArray = R.styleable.ContactListCard
    @JvmField
    val expandableTextView: IntArray = R.styleable.ExpandableTextView
    @JvmField
    val favoriteButton: IntArray = R.styleable.FavoriteButton
    @JvmField
    val DateTimePickerView: IntArray = R.styleable.DateTimePickerView
}

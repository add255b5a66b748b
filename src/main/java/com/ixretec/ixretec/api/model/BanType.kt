/*
 * Lists the ban kinds the API sends, each with its wire string, a string resource for its label
 * and a packed ARGB colour for lists. Gson matches JSON through the @SerializedName strings, which
 * equal each entry's value, so value can be compared with or sent back in the same form as the
 * wire.
 */
package com.ixretec.ixretec.api.model

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.ixretec.ixretec.R

/**
 * The kind and length of a store ban, with its label and the colour that sets it apart in lists.
 */
enum class BanType(val value: String, @StringRes val stringRes: Int, private val color: Int) {
    /**
     * Each colour is written as a Long literal because it exceeds Int.MAX_VALUE; toInt keeps the
     * same 32 bits, which gives a negative Int.
     */
    @SerializedName("warning")
    WARNING("warning", R.string.ban_type_warning, 0xFFF9A825.toInt()),
    @SerializedName("individual")
    INDIVIDUAL("individual", R.string.ban_type_individual, 0xFFEF6C00.toInt()),
    @SerializedName("collective")
    COLLECTIVE("collective", R.string.ban_type_collective, 0xFFC62828.toInt()),
    @SerializedName("collective_long")
    COLLECTIVE_LONG("collective_long", R.string.ban_type_collective_long, 0xFF8E0000.toInt()),
    @SerializedName("iho")
    IHO("iho", R.string.ban_type_iho, 0xFF6A1B9A.toInt()),
    @SerializedName("iho_3_months")
    IHO_3_MONTHS("iho_3_months", R.string.ban_type_iho_3_months, 0xFF4527A0.toInt()),
    @SerializedName("cho_3_months")
    CHO_3_MONTHS("cho_3_months", R.string.ban_type_cho_3_months, 0xFF1565C0.toInt()),
    @SerializedName("cho_6_months")
    CHO_6_MONTHS("cho_6_months", R.string.ban_type_cho_6_months, 0xFF00838F.toInt()),
    @SerializedName("cho_12_months")
    CHO_12_MONTHS("cho_12_months", R.string.ban_type_cho_12_months, 0xFF2E7D32.toInt()),
    @SerializedName("cho_2_years")
    CHO_2_YEARS("cho_2_years", R.string.ban_type_cho_2_years, 0xFF37474F.toInt());

    /**
     * Returns the colour fixed in the entry, the same for any context passed in.
     */
    fun getColor(context: Context): Int = color
}

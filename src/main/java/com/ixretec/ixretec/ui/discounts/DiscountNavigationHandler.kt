/*
 * Maps navigation destinations to analytics events and returns null for any destination not
 * listed, so no event is produced.
 */
package com.ixretec.ixretec.ui.discounts

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import navigation.EventMapper

class DiscountNavigationHandler : EventMapper {
  override fun toEvent(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ): AnalyticsEvent? = when (destination.id) {
    // Argument values are read from the destination's Bundle. When arguments is null or the key is
    // absent, the map holds a null value.
    R.id.comment_thread_fragment -> AnalyticsEvent(
      "nested_replies",
      "view_nested_replies",
      mapOf("item_id" to arguments?.getString("replyId"))
    )
    R.id.discount_fragment -> AnalyticsEvent(
      "discount_full_view",
      "view_discount_full",
      mapOf(
        "item_id" to arguments?.getString("discountId"),
        "origin" to arguments?.getString("origin")
      )
    )
    R.id.discounts_overview -> AnalyticsEvent(
      "discounts_overview",
      "view_discounts_overview"
    )
    else -> null
  }
}

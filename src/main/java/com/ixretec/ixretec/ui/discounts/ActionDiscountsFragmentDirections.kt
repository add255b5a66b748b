/*
 * Builds the navigation directions for leaving the discounts screen. Callers use only the
 * companion factory functions. Each returns either an ActionOnlyNavDirections, which carries an
 * action id and no arguments, or one of the private data classes, which pairs a fixed action id
 * with a Bundle built from its constructor fields. The Bundle keys written here must match the
 * names the receiving side reads; for example, DiscountFragmentArgs.fromBundle reads discountId
 * and origin.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class ActionDiscountsFragmentDirections {
  private data class ActionDiscountsFragmentToDiscountFragment(
    public val discountId: String,
    public val origin: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discounts_fragment_to_discount_fragment

    /**
     * Builds a new Bundle on every read. A null origin is still stored under its key, so the
     * receiver sees the key present with a null value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("discountId", this.discountId)
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class ActionDiscountsFragmentToViewDiscountSubmissionFragment(
    public val discountId: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_discounts_fragment_to_view_discount_submission_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("discountId", this.discountId)
        return result
      }
  }

  private data class ActionDiscountsFragmentToSubmitDiscountFragment(
    public val serviceId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_discounts_fragment_to_submit_discount_fragment

    /**
     * serviceId may be null and is written under its key either way, the same as in
     * ToServiceDiscounts.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serviceId", this.serviceId)
        return result
      }
  }

  private data class ToServiceDiscounts(
    public val serviceId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.discounts

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serviceId", this.serviceId)
        return result
      }
  }

  /**
   * From outside this class, these factories are the only way to get the private direction
   * classes.
   */
  public companion object {
    public fun actionToDiscountsList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discounts_fragment_to_discounts_list)

    public fun actionToDiscountsOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discounts_fragment_to_discounts_overview)

    /**
     * Because the directions are data classes, two directions built with equal arguments compare
     * equal.
     */
    public fun actionToDiscountFragment(discountId: String, origin: String?): NavDirections =
        ActionDiscountsFragmentToDiscountFragment(discountId, origin)

    public fun actionToViewDiscountSubmission(discountId: String): NavDirections =
        ActionDiscountsFragmentToViewDiscountSubmissionFragment(discountId)

    public fun actionToSubmitDiscount(serviceId: String?): NavDirections =
        ActionDiscountsFragmentToSubmitDiscountFragment(serviceId)

    /** The service note of the selected service, shown by DiscountDescriptionFragment. */
    public fun actionServiceNote(): NavDirections =
        ActionOnlyNavDirections(R.id.action_discounts_fragment_to_discount_description)

    /**
     * Returns the same directions as actionToViewDiscountSubmission, so both names lead to the
     * same action with the same discountId argument.
     */
    public fun toSubmissionDetail(discountId: String): NavDirections =
        actionToViewDiscountSubmission(discountId)

    /** The discounts of one service. */
    public fun toServiceDiscounts(serviceId: String?): NavDirections = ToServiceDiscounts(serviceId)
  }
}

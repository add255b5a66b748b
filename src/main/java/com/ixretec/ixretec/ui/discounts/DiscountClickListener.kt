/*
 * Receives clicks on a discount and on its action, with the clicked view.
 */
package com.ixretec.ixretec.ui.discounts

import android.view.View
import com.ixretec.ixretec.api.model.Discount

interface DiscountClickListener {
  fun onDiscountClick(discount: Discount, view: View)
  fun onDiscountAction(discount: Discount)
}

/*
 * Receives a click on a discount submission together with the clicked view.
 */
package com.ixretec.ixretec.ui.discounts

import android.view.View
import com.ixretec.ixretec.api.model.DiscountSubmission

interface DiscountSubmissionClickListener {
  fun onSubmissionClick(discount: DiscountSubmission, view: View)
}

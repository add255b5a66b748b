/*
 * Submissions list fragment whose isManageView flag is true.
 */
package com.ixretec.ixretec.ui.forms

class AllManageSubmissionsFragment : HiltAllManageSubmissionsFragment() {
  override val isManageView: Boolean = true
}

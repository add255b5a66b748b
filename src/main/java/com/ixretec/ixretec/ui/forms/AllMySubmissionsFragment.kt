/*
 * Submissions list fragment whose isManageView flag is false.
 */
package com.ixretec.ixretec.ui.forms

class AllMySubmissionsFragment : HiltAllMySubmissionsFragment() {
  override val isManageView: Boolean = false
}

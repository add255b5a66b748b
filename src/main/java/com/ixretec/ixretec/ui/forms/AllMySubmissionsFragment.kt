package com.ixretec.ixretec.ui.forms

class AllMySubmissionsFragment : HiltAllMySubmissionsFragment() {
  /**
   * Differs from AllManageSubmissionsFragment only by returning false here.
   */
  override fun isManageView(): Boolean = false
}

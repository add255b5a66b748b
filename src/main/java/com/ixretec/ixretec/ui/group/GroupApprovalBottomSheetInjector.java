/*
 * Declares the one method that inject() calls on the component after casting it to this type.
 */
package com.ixretec.ixretec.ui.group;

public interface GroupApprovalBottomSheetInjector {
  void inject(AdminsPagingFragment adminsPagingFragment);
}

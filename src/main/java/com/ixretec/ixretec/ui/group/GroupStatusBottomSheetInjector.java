/*
 * Declares the one method that inject() calls on the component after casting it to this type.
 */
package com.ixretec.ixretec.ui.group;

public interface GroupStatusBottomSheetInjector {
  void inject(GuestsPagingFragment guestsPagingFragment);
}

/*
 * Declares the one method that inject() calls on the component after casting it to this type.
 */
package com.ixretec.ixretec.ui.forms.dialog;

public interface RequestFormsServiceDescriptionBottomSheetInjector {
  void inject(RequestFormsServiceDescriptionBottomSheet requestFormsServiceDescriptionBottomSheet);
}

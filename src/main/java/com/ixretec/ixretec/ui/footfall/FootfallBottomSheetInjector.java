/*
 * Declares the call that injects dependencies into a footfall report bottom sheet.
 */
package com.ixretec.ixretec.ui.footfall;

public interface FootfallBottomSheetInjector {
  void injectFootfallBottomSheet(FootfallReportBottomSheetDialog footfallReportBottomSheet);
}

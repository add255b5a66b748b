/*
 * HiltSortByBottomSheetBase casts its component to this type and injects a SortByBottomSheet once.
 */
package com.ixretec.ixretec.ui.discounts;

public interface SortByBottomSheetInjector {
  void injectSortByBottomSheet(SortByBottomSheet sortByBottomSheet);
}

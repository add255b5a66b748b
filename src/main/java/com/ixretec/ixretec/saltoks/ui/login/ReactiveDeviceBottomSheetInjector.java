package com.ixretec.ixretec.saltoks.ui.login;

/**
 * This interface represents the injector for {@link com.ixretec.ixretec.saltoks.ui.login.ReactiveDeviceBottomSheet}
 */
public interface ReactiveDeviceBottomSheetInjector {
  /**
   * HiltReactiveDeviceBottomSheet.inject casts the result of t() to this type.
   */
  void inject(ReactiveDeviceBottomSheet reactiveDeviceBottomSheet);
}

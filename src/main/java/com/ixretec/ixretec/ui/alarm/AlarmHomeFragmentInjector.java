package com.ixretec.ixretec.ui.alarm;

/**
 * This interface represents the injector for {@link com.ixretec.ixretec.ui.alarm.AlarmHomeFragment}
 */
public interface AlarmHomeFragmentInjector {
  /**
   * HiltAlarmHomeFragment.inject casts the result of t() to this type.
   */
  void inject(AlarmHomeFragment alarmHomeFragment);
}

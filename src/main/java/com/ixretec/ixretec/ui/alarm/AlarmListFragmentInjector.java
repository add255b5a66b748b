package com.ixretec.ixretec.ui.alarm;

/**
 * This interface represents the injector for {@link com.ixretec.ixretec.ui.alarm.AlarmListFragment}
 */
public interface AlarmListFragmentInjector {
  /**
   * HiltAlarmListFragment.inject casts the result of t() to this type.
   */
  void inject(AlarmListFragment alarmListFragment);
}

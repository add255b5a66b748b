package com.ixretec.ixretec.ui.alarm;

/**
 * This interface represents the injector for {@link com.ixretec.ixretec.ui.alarm.AlarmChatFragment}
 */
public interface AlarmChatFragmentInjector {
  /**
   * HiltAlarmChatFragment.inject casts the result of t() to this type.
   */
  void inject(AlarmChatFragment alarmChatFragment);
}

package com.ixretec.ixretec.ui.alarm;

/**
 * This interface represents the injector for {@link com.ixretec.ixretec.ui.alarm.AlarmParticipantsBottomSheetDialog}
 */
public interface AlarmParticipantsBottomSheetInjector {
  /**
   * HiltAlarmParticipantsBottomSheet.inject casts the result of t() to this type.
   */
  void inject(AlarmParticipantsBottomSheetDialog alarmParticipantsBottomSheetDialog);
}

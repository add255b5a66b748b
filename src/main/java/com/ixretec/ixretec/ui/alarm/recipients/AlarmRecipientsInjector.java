/*
 * Cast target for the generated component; injectMembers calls it once per fragment.
 */
package com.ixretec.ixretec.ui.alarm.recipients;

public interface AlarmRecipientsInjector {
  void injectAlarmRecipients(AlarmRecipientsFragment fragment);
}

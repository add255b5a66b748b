/*
 * Injection contract the component is cast to, taking a ProfileMemberList.
 */
package com.ixretec.ixretec.ui.memberlist;

public interface MemberSettingsEntryPoint {
    void injectMemberSettings(ProfileMemberList fragment);
}

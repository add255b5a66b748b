/*
 * Injection contract the component is cast to, taking an AllMembersFragment.
 */
package com.ixretec.ixretec.ui.memberlist;

public interface MemberActionEntryPoint {
    void injectMemberAction(AllMembersFragment fragment);
}

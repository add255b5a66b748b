/*
 * Injection contract the component is cast to, taking a CompanyMembersFragment.
 */
package com.ixretec.ixretec.ui.memberlist;

public interface MemberViewEntryPoint {
    void injectMemberView(CompanyMembersFragment fragment);
}

/*
 * Contract used on attach to inject a MemberListFragment from its component.
 */
package com.ixretec.ixretec.ui.memberlist;

public interface MemberListFragmentEntryPoint {
    void injectMemberListFragment(MemberListFragment fragment);
}

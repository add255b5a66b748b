/*
 * Injection contract the component is cast to, taking a SearchResultsFragment.
 */
package com.ixretec.ixretec.ui.memberlist;

public interface MemberDetailEntryPoint {
    void injectMemberDetail(SearchResultsFragment fragment);
}

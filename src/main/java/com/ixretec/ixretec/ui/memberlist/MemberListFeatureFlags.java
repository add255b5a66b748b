/*
 * Reports the member list feature as enabled; the result is always true.
 */
package com.ixretec.ixretec.ui.memberlist;

public final class MemberListFeatureFlags {
    public static boolean isMemberListEnabled() { return true; }
}

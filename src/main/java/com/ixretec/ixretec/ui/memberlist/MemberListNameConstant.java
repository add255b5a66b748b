/*
 * Public non-final static name string; any caller can reassign it.
 */
package com.ixretec.ixretec.ui.memberlist;

public final class MemberListNameConstant {
    public static String memberListFragmentName = "com.ixretec.ixretec.ui.memberlist.C";
}

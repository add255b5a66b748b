/*
 * Same string as MemberListNameConstant, held in its own mutable static.
 */
package com.ixretec.ixretec.ui.memberlist;

public final class MemberListNameHolder {
    public static String memberListFragmentName = "com.ixretec.ixretec.ui.memberlist.C";
}

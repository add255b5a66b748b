/*
 * Same string as NewLoginFragmentNameConstant, kept in its own mutable static.
 */
package com.ixretec.ixretec.ui.login;

public final class NewLoginFragmentNameHolder {
    public static String loginFragmentClassName = "com.ixretec.ixretec.ui.login.f";
}

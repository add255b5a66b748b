/*
 * Public non-final static name string, reassignable from anywhere.
 */
package com.ixretec.ixretec.ui.login;

public final class NewLoginFragmentNameConstant {
    public static String fragmentClassName = "com.ixretec.ixretec.ui.login.f";
}

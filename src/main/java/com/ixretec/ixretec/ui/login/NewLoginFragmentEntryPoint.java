/*
 * Contract the component is cast to, so that NewLoginFragment can be injected on attach.
 */
package com.ixretec.ixretec.ui.login;

public interface NewLoginFragmentEntryPoint {
    void injectNewLoginFragment(NewLoginFragment fragment);
}

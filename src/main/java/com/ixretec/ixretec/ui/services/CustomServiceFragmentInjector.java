/*
 * Single-method contract that the component must implement so the base class can inject a
 * CustomServiceFragment.
 */
package com.ixretec.ixretec.ui.services;

public interface CustomServiceFragmentInjector {
    void inject(CustomServiceFragment fragment);
}

/*
 * Injection contract that the fragment's component is cast to during attach.
 */
package com.ixretec.ixretec.ui.issues;

public interface WarningsFragmentEntryPoint {
    void injectWarningsFragment(WarningsFragment fragment);
}

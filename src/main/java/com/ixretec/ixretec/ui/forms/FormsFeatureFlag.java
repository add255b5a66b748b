/*
 * Reports the forms feature as on; the check always returns true.
 */
package com.ixretec.ixretec.ui.forms;

public final class FormsFeatureFlag {

    public static boolean isFormsEnabled() {
        return true;
    }
}

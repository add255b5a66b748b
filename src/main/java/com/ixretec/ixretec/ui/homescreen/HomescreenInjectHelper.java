/*
 * Static setter that stores the given ActionHandler in the HomescreenFragment's actionHandler
 * field, without a null check.
 */
package com.ixretec.ixretec.ui.homescreen;

import app.homescreen.actions.ActionHandler;

public final class HomescreenInjectHelper {
    public static void injectFactory(HomescreenFragment homescreenFragment, ActionHandler actionHandler) {
        homescreenFragment.actionHandler = actionHandler;
    }
}

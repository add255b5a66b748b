/*
 * isEnabled returns true on every call, with no condition or stored state.
 */
package com.ixretec.ixretec.ui.events;

public final class EventsFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}

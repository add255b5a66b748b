package com.ixretec.ixretec.ui.events;

/**
 * className is public and not final, so any code can reassign it.
 */
public final class EventListFragmentKey {
    // Fully qualified name of the keyed class.
    public static String className = "com.ixretec.ixretec.ui.events.b";
}

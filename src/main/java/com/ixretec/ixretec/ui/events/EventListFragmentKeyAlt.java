package com.ixretec.ixretec.ui.events;

/**
 * This holds the same name as EventListFragmentKey.className; keep the two in step.
 */
public final class EventListFragmentKeyAlt {
    // Fully qualified name of the keyed class.
    public static String className = "com.ixretec.ixretec.ui.events.b";
}

package com.ixretec.ixretec.ui.quadero;

import com.ixretec.ixretec.mvp.ResourceObserver;

/**
 * A {@link ResourceObserver} for reply and issue actions whose result of any type is handled
 * by status alone.
 */
@SuppressWarnings("rawtypes")
public abstract class ReplyRefreshCallback extends ResourceObserver {
}

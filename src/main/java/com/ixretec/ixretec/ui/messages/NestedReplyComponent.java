package com.ixretec.ixretec.ui.messages;

public interface NestedReplyComponent {
    /**
     * HiltNestedReplyFragment.inject casts t() to this interface. Another type throws
     * ClassCastException.
     */
    void injectNestedReply(NestedReplyFragment nestedReplyFragment);
}

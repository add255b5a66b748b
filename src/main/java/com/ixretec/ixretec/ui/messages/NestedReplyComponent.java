package com.ixretec.ixretec.ui.messages;

public interface NestedReplyComponent {
    /**
     * HiltNestedReplyFragment.inject casts generatedComponent() to this interface. Another type throws
     * ClassCastException.
     */
    void injectNestedReply(NestedReplyFragment nestedReplyFragment);
}

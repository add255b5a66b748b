package com.ixretec.ixretec.ui.message_write;

/**
 * HiltNewMessageWriteFragment.inject casts generatedComponent() to this type. Any other type there throws
 * ClassCastException.
 */
public interface NewMessageWriteFragmentComponent {
    void injectNewMessageWriteFragment(NewMessageWriteFragment newMessageWriteFragment);
}

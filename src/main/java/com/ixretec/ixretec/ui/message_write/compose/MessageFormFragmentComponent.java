package com.ixretec.ixretec.ui.message_write.compose;

public interface MessageFormFragmentComponent {
    /**
     * HiltMessageFormFragment.inject casts generatedComponent() to this interface. Another type there fails with
     * ClassCastException.
     */
    void injectMessageFormFragment(MessageFormFragment messageFormFragment);
}

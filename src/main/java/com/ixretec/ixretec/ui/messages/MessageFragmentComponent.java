package com.ixretec.ixretec.ui.messages;

public interface MessageFragmentComponent {
    /**
     * HiltRecyclerMessageFragment.inject casts generatedComponent() to this. Any other type there throws
     * ClassCastException.
     */
    void injectMessageFragment(MessageFragment messageFragment);
}

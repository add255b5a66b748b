package com.ixretec.ixretec.ui.messages;

public interface JournalFragmentComponent {
    /**
     * HiltJournalFragment.inject casts generatedComponent() to this type. Anything else there throws
     * ClassCastException.
     */
    void injectJournalFragment(JournalFragment journalFragment);
}

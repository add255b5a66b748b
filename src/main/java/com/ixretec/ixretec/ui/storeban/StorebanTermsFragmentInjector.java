package com.ixretec.ixretec.ui.storeban;

public interface StorebanTermsFragmentInjector {
    /**
     * Contract whose single method fills a StorebanTermsFragment. The bottom-sheet base casts the
     * component to it.
     */
    void inject(StorebanTermsFragment fragment);
}

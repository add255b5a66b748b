package com.ixretec.ixretec.ui.storeban;

public interface ViewStorebanFragmentInjector {
    /**
     * Contract whose single method fills a ViewStorebanFragment. injectOnce casts the component to
     * it.
     */
    void inject(ViewStorebanFragment fragment);
}

package com.ixretec.ixretec.ui.storeban;

/**
 * Contract whose single method fills a StorebanListFragment. injectOnce casts the component to it.
 */
public interface StorebanListFragmentInjector {
    void inject(StorebanListFragment fragment);
}

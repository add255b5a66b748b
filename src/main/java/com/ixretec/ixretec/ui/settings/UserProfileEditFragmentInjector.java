package com.ixretec.ixretec.ui.settings;

/**
 * Contract whose single method fills a UserProfileEditFragment. The base class casts the component
 * to it.
 */
public interface UserProfileEditFragmentInjector {
    void inject(UserProfileEditFragment fragment);
}

package com.ixretec.ixretec.ui.settings;

/**
 * Contract whose inject method fills a UserProfileCompanySettingsFragment. injectOnce casts the
 * component to it.
 */
public interface UserProfileCompanySettingsFragmentInjector {
    void inject(UserProfileCompanySettingsFragment fragment);
}

/*
 * Contract whose single inject method fills a ServicesListFragment. injectOnce casts the component
 * to this interface.
 */
package com.ixretec.ixretec.ui.services;

public interface ServicesListFragmentInjector {
    void inject(ServicesListFragment fragment);
}

/*
 * Static helper that writes a FirebaseAnalytics instance into the analytics field of any
 * BaseProfileListFragment, whatever its ViewModel and binding types; null is stored unchanged.
 */
package com.ixretec.ixretec.ui.memberlist;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class GenericAnalyticsInjector<VM extends ViewModel, V extends ViewBinding> {
    public static <VM extends ViewModel, V extends ViewBinding> void setHostAnalytics(
            BaseProfileListFragment<VM, V> host, FirebaseAnalytics analytics) {
        host.analytics = analytics;
    }
}

package com.ixretec.ixretec.ui.memberlist;

import binding.ViewBindingBase;

import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class GenericAnalyticsInjector<VM extends ViewModel, V extends ViewBindingBase> {
    /**
     * Accepts any BaseProfileListFragment parameterisation; assigns analytics directly, storing
     * null as given.
     */
    public static <VM extends ViewModel, V extends ViewBindingBase> void setHostAnalytics(
            BaseProfileListFragment<VM, V> host, FirebaseAnalytics analytics) {
        host.analytics = analytics;
    }
}

/*
 * Static setters that write analytics and feature-flag objects straight into a
 * MemberListFragment's fields, with no null checks.
 */
package com.ixretec.ixretec.ui.memberlist;

import com.google.firebase.analytics.FirebaseAnalytics;

import featureflag.FeatureFlag;

public final class MemberListFragmentInjector {

    public static void setMemberListFragmentAnalytics(MemberListFragment fragment, FirebaseAnalytics analytics) {
        fragment.analytics = analytics;
    }

    /**
     * The preferences argument is stored as featureFlag.
     */
    public static void setMemberListFragmentPreferences(MemberListFragment fragment, FeatureFlag preferences) {
        fragment.featureFlag = preferences;
    }
}

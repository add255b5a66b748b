/*
 * Each static method copies one argument into one JournalFragment field, replacing whatever that
 * field held before.
 */
package com.ixretec.ixretec.ui.messages;

import com.google.firebase.analytics.FirebaseAnalytics;

import featureflag.FeatureFlag;
import app.file.transfer.FileDownloader;

/**
 * Field setters only, with no null checks. injectHelper stores the FeatureFlag, injectService the
 * downloader, and injectRemoteConfig the FirebaseRemoteConfig.
 */
public final class JournalFragmentInjector {
    /**
     * Writes analytics. It is independent of the other three setters, so the call order does not
     * matter.
     */
    public static void injectAnalytics(JournalFragment journalFragment, FirebaseAnalytics firebaseAnalytics) {
        journalFragment.analytics = firebaseAnalytics;
    }

    public static void injectHelper(JournalFragment journalFragment, FeatureFlag featureFlag) {
        journalFragment.featureFlag = featureFlag;
    }

    public static void injectService(JournalFragment journalFragment, FileDownloader fileDownloader) {
        journalFragment.downloader = fileDownloader;
    }

    /**
     * Stores a reference to the remote config instance, so later changes made through that object
     * are visible to the fragment.
     */
    public static void injectRemoteConfig(JournalFragment journalFragment, com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        journalFragment.remoteConfig = remoteConfig;
    }
}

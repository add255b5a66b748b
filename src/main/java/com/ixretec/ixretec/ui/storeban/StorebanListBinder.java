package com.ixretec.ixretec.ui.storeban;

/**
 * Assigns the given FeatureFlag straight into StorebanListFragment's field; this needs
 * package-level access.
 */
public final class StorebanListBinder {
    public static void bind(StorebanListFragment target, featureflag.FeatureFlag value) {
        target.featureFlag = value;
    }
}

/*
 * Static setter that writes a FeatureFlag straight into EventListFragment's featureFlag field,
 * replacing any earlier value.
 */
package com.ixretec.ixretec.ui.events;

import featureflag.FeatureFlag;

public final class EventListFragmentFieldInjector {
  public static void setDependency(EventListFragment fragmentInstance, FeatureFlag dependency) {
    fragmentInstance.featureFlag = dependency;
  }
}

/*
 * Hilt base on BasePagingFragment that injects a MembersPagingFragment through
 * GroupBottomSheetBaseInjector. Attaching builds the context wrapper and then performs a one-time
 * injection with a component from a FragmentComponentManager created lazily under a lock. The
 * overridden context, inflater and ViewModel factory make views and ViewModels resolve through
 * that component. A wrapper is built on the first attach and kept for the instance's lifetime.
 */
package com.ixretec.ixretec.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GroupBottomSheetBase extends BasePagingFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation in componentManager() publishes a complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
   * built. It matters only while super.getContext() is null.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Marks injection as started so that later onAttach calls skip it, even if the first attempt
   * threw.
   */
  private boolean injected = false;

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only one manager per instance: threads that lose the race find it non-null on the
          // recheck.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a component manager that creates a component relative to this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements GroupBottomSheetBaseInjector.
      GroupBottomSheetBaseInjector injector = ((GroupBottomSheetBaseInjector) generatedComponent());
      // Treats this as MembersPagingFragment; the cast assumes that runtime type.
      MembersPagingFragment membersPagingFragment = (MembersPagingFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(membersPagingFragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach, with the flag false, this returns null; after attach it returns the
    // cached wrapper.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt as the delegate for ViewModels that Hilt does not
    // create.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Must follow super.onAttach so super.getContext() is available to wrap.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper around the inflater is created on every call.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the manager.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stops an attach to a second Activity while the first wrapper is kept; the first attach
    // passes because contextWrapper is null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

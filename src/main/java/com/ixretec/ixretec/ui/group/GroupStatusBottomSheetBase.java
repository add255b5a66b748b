/*
 * Hilt base on BasePagingFragment that injects a GuestsPagingFragment through
 * GroupStatusBottomSheetInjector. Attaching creates the context wrapper once and runs a one-time
 * injection with a component from a lazily built FragmentComponentManager. The overridden
 * getContext, inflater and ViewModel factory make views and ViewModels resolve dependencies
 * through that component. The wrapper from the first attach is kept for the life of the instance.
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

public abstract class GroupStatusBottomSheetBase extends BasePagingFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free check in componentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled. It decides what getContext
   * returns after the base context becomes null.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so repeated onAttach calls, or a retry after a failed injection, do
   * nothing.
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
          // The recheck under the lock ensures a single manager even when two threads arrive
          // together.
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
      // Throws ClassCastException unless the component implements GroupStatusBottomSheetInjector.
      GroupStatusBottomSheetInjector injector = ((GroupStatusBottomSheetInjector) generatedComponent());
      // Casts this instance to GuestsPagingFragment; the cast assumes that is its runtime class.
      GuestsPagingFragment guestsPagingFragment = (GuestsPagingFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(guestsPagingFragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag false gives null; detached with the flag true gives the
    // wrapper cached from the previous attach.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes Hilt's delegate for ViewModels Hilt does not create.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Follows super.onAttach so the base context is set before it is wrapped.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater anew on each call rather than reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call triggers creation of the component manager.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different Activity while the old wrapper is kept; the first attach
    // passes because contextWrapper is null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

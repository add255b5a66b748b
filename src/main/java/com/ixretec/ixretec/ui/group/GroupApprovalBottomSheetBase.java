/*
 * Hilt base on top of BasePagingFragment that injects an AdminsPagingFragment through
 * GroupApprovalBottomSheetInjector. Attaching builds a context wrapper, then performs a one-time
 * injection using a component from a lazily created FragmentComponentManager. The overridden
 * getContext, layout inflater and ViewModel factory send views and ViewModels through Hilt using
 * that component. The wrapper from the first attach is reused for the life of the instance.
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

public abstract class GroupApprovalBottomSheetBase extends BasePagingFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so componentManager()'s unlocked check sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Null until setupContextWrapper first runs after attach; it is never cleared afterwards.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Prevents repeated injection when both onAttach overloads run, and also after an injection that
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
          // Created at most once per instance; the recheck under componentLock covers threads that
          // race past the first null check.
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
      // The component must implement GroupApprovalBottomSheetInjector; otherwise this cast throws
      // ClassCastException.
      GroupApprovalBottomSheetInjector injector = ((GroupApprovalBottomSheetInjector) generatedComponent());
      // Casts this instance to AdminsPagingFragment; the cast assumes that is its runtime type.
      AdminsPagingFragment adminsPagingFragment = (AdminsPagingFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(adminsPagingFragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: detached and flag false gives null; detached and flag true gives the wrapper cached
    // by the earlier attach.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory and uses it as the delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach comes first so the wrapper has a base context to wrap.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built on every call instead of reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Obtaining the component creates the manager on first use.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the given message when the cached wrapper belongs to a different Activity; the
    // first attach passes because contextWrapper is null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

/*
 * Hilt plumbing for a Fragment injected through SubmitDiscountInjector. On attach, initContext
 * caches a wrapper around the host context, and injectIfNeeded then hands this instance, once, to
 * the lazily created component. getComponentManager builds a single FragmentComponentManager with
 * double-checked locking, and generatedComponent reads through it. getContext and
 * onGetLayoutInflater return wrapped contexts, and ViewModels come from Hilt's fragment factory.
 */
package com.ixretec.ixretec.ui.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base; the cast in injectIfNeeded requires UnsafeCasts.unsafeCast(this) to be a SubmitDiscountFragment.
 */
public abstract class HiltSubmitDiscountFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Cached the first time initContext sees it null, and kept from then on.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set in the same step as the wrapper; getContext uses it to decide between null and the stale
   * wrapper.
   */
  private boolean contextFlag;

  /**
   * volatile backs the lock-free check in getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Latch that stops a second injection on this instance.
   */
  private boolean injected = false;

  HiltSubmitDiscountFragmentBase() {
  }

  HiltSubmitDiscountFragmentBase(int contentLayoutId) {
    // The layout id is handed directly to Fragment.
    super(contentLayoutId);
  }

  private void initContext() {
    // Only the first call builds the wrapper and reads the flag; later calls return at once.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // If two threads arrive together, the locked re-check lets only one of them create the
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects this fragment's dependencies the first time it is attached.
  protected void injectIfNeeded() {
    if (!injected) {
      // Marked before the inject call, so no path injects this fragment twice.
      injected = true;
      ((SubmitDiscountInjector) generatedComponent()).injectSubmitDiscountFragment((SubmitDiscountFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context and contextFlag still false, as before the first attach, the result is
    // null.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory takes the superclass default factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach from a different activity fails here, because the cached wrapper still
    // resolves to the first activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Performs the same setup as the Activity overload but skips the identity check.
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater, giving the clone a Hilt wrapper around the original inflater as its
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

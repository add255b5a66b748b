/*
 * Hilt plumbing layered on BaseRefreshFragment, generic over a ViewBinding type V and injected
 * through ViewDiscountSubmissionInjector. initContext caches a context wrapper,
 * getComponentManager lazily builds one FragmentComponentManager, and injectIfNeeded runs once
 * after each onAttach has set up the wrapper. getContext returns that wrapper, or null when there
 * is no host context and the flag is false. onGetLayoutInflater clones the inflater with a
 * wrapper, and ViewModels come from Hilt's fragment factory.
 */
package com.ixretec.ixretec.ui.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.feedback.BaseRefreshFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltViewDiscountSubmissionBase<V extends ViewBinding> extends BaseRefreshFragment<V> implements GeneratedComponentManager {
  /**
   * Wrapper around the first host context, reused after that.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read only in getContext and set only when the wrapper is first built.
   */
  private boolean contextFlag;

  /**
   * volatile for the double-checked access in getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Once true, later attaches skip injection.
   */
  private boolean injected = false;

  /**
   * The only constructor; the layout id is forwarded to BaseRefreshFragment.
   */
  HiltViewDiscountSubmissionBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    // The null guard keeps the first wrapper and flag in place across later attaches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Creates the manager at most once, even if several threads race on the first access.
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
      // Raised before injecting, so injection is attempted only once.
      injected = true;
      ((ViewDiscountSubmissionInjector) generatedComponent()).injectViewDiscountSubmissionFragment((ViewDiscountSubmissionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null comes back only when the superclass has no context and contextFlag is false.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the delegate of Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects re-attaching to a different activity by comparing it with the activity behind the
    // cached wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // No activity check here; this overload initializes the context and injects.
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater for the clone, separate from contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

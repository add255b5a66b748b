/*
 * Base class for the recovery code fragment that builds its dependency component on first use and
 * injects fields once attached. Each onAttach overload wraps the host context and then calls
 * inject. inject takes the component from a FragmentComponentManager and hands this instance, cast
 * to RecoveryCodeFragment, to RecoveryCodeFragmentInjector. getContext returns the wrapper, and
 * inflated views get a context wrapped for this fragment. View models come from a factory wrapping
 * the superclass default.
 */
package com.ixretec.ixretec.ui.mfa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Base fragment that sets up the Hilt component and injects RecoveryCodeFragment. */
public abstract class Hilt_RecoveryCodeFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the manager created once under the lock is seen whole by other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Only runs while contextWrapper is null, so the first wrapper and flag persist.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer check avoids locking after setup; the inner one ensures just one manager is
    // created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  protected void inject() {
    // Guards injection because both attach callbacks call inject; fields are set once per
    // instance.
    if (!injected) {
      injected = true;
      ((RecoveryCodeFragmentInjector) generatedComponent()).injectRecoveryCodeFragment((RecoveryCodeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attachment, since isHiltContext is still false and the platform context
    // is null.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when an existing wrapper's activity differs from the activity now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_RecoveryCodeFragment() {
    super();
  }

  /**
   * Gives Fragment a layout id to inflate as its default view.
   */
  Hilt_RecoveryCodeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

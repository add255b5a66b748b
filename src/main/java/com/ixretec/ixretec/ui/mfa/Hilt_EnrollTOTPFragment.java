/*
 * Base class for the TOTP enrollment fragment that lazily builds its dependency component and
 * injects fields when attached. Each onAttach overload first wraps the host context, then calls
 * inject. inject fetches the component from a FragmentComponentManager made on first use and
 * passes this instance, cast to EnrollTOTPFragment, to EnrollTOTPFragmentInjector. getContext and
 * the inflater clone both rely on that wrapping, and view models use a factory built over the
 * superclass default.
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

/** Base fragment that sets up the Hilt component and injects EnrollTOTPFragment. */
public abstract class Hilt_EnrollTOTPFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Assigned once; volatile lets the unlocked read in getComponentManager see a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Built only when contextWrapper is still null, so the first host context seen is the one
      // kept.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: only the first callers take the lock, and only one of them creates
    // the manager.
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
    // Because both onAttach overloads call here, this flag keeps injection to a single run per
    // instance.
    if (!injected) {
      injected = true;
      ((EnrollTOTPFragmentInjector) generatedComponent()).injectEnrollTOTPFragment((EnrollTOTPFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first initialization isHiltContext is false, so an unattached fragment yields
    // null.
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
    // Fails if a previous attach left a wrapper tied to another activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_EnrollTOTPFragment() {
    super();
  }

  /**
   * Forwards the layout id to Fragment for default view inflation.
   */
  Hilt_EnrollTOTPFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

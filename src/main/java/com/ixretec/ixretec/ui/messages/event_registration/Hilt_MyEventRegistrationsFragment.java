/*
 * Base class for the registrations list fragment that creates its dependency component lazily and
 * injects fields on attachment. onAttach wraps the host context and then calls inject. inject
 * obtains the component through a FragmentComponentManager made on first request and gives this
 * instance, cast to MyEventRegistrationsFragment, to MyEventRegistrationsFragmentInjector. The
 * wrapper is what getContext returns. Inflated views receive a context wrapped for this fragment,
 * and view model creation goes through a factory wrapping the superclass default.
 */
package com.ixretec.ixretec.ui.messages.event_registration;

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

/** Base fragment that sets up the Hilt component and injects MyEventRegistrationsFragment. */
public abstract class Hilt_MyEventRegistrationsFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in getComponentManager publishes a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed with the wrapper and only on this first pass, so the flag never changes
      // afterwards.
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The first null check avoids locking on every call; the second, inside the lock, keeps a
    // racing thread from replacing the manager.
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
    // Set before injecting, so the second onAttach path skips injection and fields are assigned
    // exactly once.
    if (!injected) {
      injected = true;
      ((MyEventRegistrationsFragmentInjector) generatedComponent()).injectMyEventRegistrationsFragment((MyEventRegistrationsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no platform context and the flag still false, null is returned rather than a wrapper.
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
    // Rejects a reattach to a different activity when a wrapper from an earlier attach already
    // exists.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_MyEventRegistrationsFragment() {
    super();
  }

  /**
   * Lets a subclass supply a layout id that Fragment inflates by default.
   */
  Hilt_MyEventRegistrationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

/*
 * Base class for the fragment that builds its dependency component on first use and injects its
 * fields once attached. Each onAttach overload wraps the host context and then calls inject.
 * inject takes the component from a FragmentComponentManager and hands this instance, cast to
 * EventRegistrationFragment, to EventRegistrationFragmentInjector. getContext and the cloned
 * layout inflater both use that wrapping, and view models default to a factory layered over the
 * superclass one.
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

/** Base fragment that sets up the Hilt component and injects EventRegistrationFragment. */
public abstract class Hilt_EventRegistrationFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Written at most once under the lock; volatile makes the finished manager visible to other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Checked twice, outside and inside the lock, so concurrent first calls still produce a single
    // manager.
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
    // Guards against double injection, since each onAttach overload calls inject and both can run
    // for one attachment.
    if (!injected) {
      injected = true;
      ((EventRegistrationFragmentInjector) generatedComponent()).injectEventRegistrationFragment((EventRegistrationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the platform has no context and no wrapper has set isHiltContext;
    // otherwise the wrapper is created on demand.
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
    // Throws when the existing wrapper points at a different activity than the one now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_EventRegistrationFragment() {
    super();
  }

  /**
   * Passes the layout id to Fragment, which inflates it as the default view.
   */
  Hilt_EventRegistrationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

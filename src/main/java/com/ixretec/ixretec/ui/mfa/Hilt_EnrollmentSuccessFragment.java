/*
 * Base class for the enrollment success fragment that creates its dependency component lazily and
 * injects its fields on attach. onAttach wraps the host context and then calls inject. inject gets
 * the component from a FragmentComponentManager made on demand and passes this instance, cast to
 * EnrollmentSuccessFragment, to EnrollmentSuccessFragmentInjector. The wrapped context is returned
 * by getContext and used to clone the layout inflater, and view models default to a factory
 * layered on the superclass one.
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

/** Base fragment that sets up the Hilt component and injects EnrollmentSuccessFragment. */
public abstract class Hilt_EnrollmentSuccessFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Only ever assigned inside the lock; volatile makes that single assignment visible to all
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Evaluated once alongside the wrapper; later calls leave both fields untouched.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Skips the lock after creation; the inner recheck prevents two managers when threads race on
    // the first call.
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
    // Both onAttach overloads call inject, and this flag makes every call after the first do
    // nothing.
    if (!injected) {
      injected = true;
      ((EnrollmentSuccessFragmentInjector) generatedComponent()).injectEnrollmentSuccessFragment((EnrollmentSuccessFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null comes back only when the platform context is null and isHiltContext is false, which
    // holds before any initialization.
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
    // Stops the same instance from attaching to a second activity once a wrapper exists.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_EnrollmentSuccessFragment() {
    super();
  }

  /**
   * Hands the layout id to Fragment, which inflates it as the view unless onCreateView is
   * overridden.
   */
  Hilt_EnrollmentSuccessFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

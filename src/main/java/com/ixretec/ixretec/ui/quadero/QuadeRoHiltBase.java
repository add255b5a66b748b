package com.ixretec.ixretec.ui.quadero;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class QuadeRoHiltBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  /** Context handed out by getContext(), wrapping the host context. */
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  // Created lazily in getComponentManager()
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /** Whether this fragment has been injected. */
  private boolean injected = false;

  QuadeRoHiltBase() {
    super();
  }

  /** @param contentLayoutId Content layout id to be passed to {@link Fragment#Fragment(int)} */
  QuadeRoHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    // The Activity overload may run inside the Context one; the injected flag keeps injection to
    // one per instance.
    super.onAttach(activity);
    // A fragment attached again must see the same activity its context was built for.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    // Only the first call builds the wrapper and records isHiltContext; later attaches reuse both.
    if (contextWrapper == null) {
      contextWrapper =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
              super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for use by the hierarchy. */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Two threads may both see null; the check under the lock lets only one create the
        // manager, and volatile publishes it.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /** Call on the injection entry point to inject the necessary fields. */
  protected void inject() {
    if (!injected) {
      // The flag is flipped first, so a nested call to inject returns without injecting.
      injected = true;
      ((QuadeRoInjector) generatedComponent())
          .injectQuadeRo((QuadeRoFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Once detached, this returns null unless isHiltContext was recorded as true, instead of the
    // old wrapper.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }

    // The wrapper is created here if getContext runs before initContext did.
    initContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Clone the inflater so views inflate with the fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

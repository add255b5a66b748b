package com.ixretec.ixretec.ui.homescreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HomescreenHiltBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  /** Context handed out by getContext(), wrapping the host context. */
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  // Created lazily in getComponentManager()
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /** Whether this fragment has been injected. */
  private boolean injected = false;

  HomescreenHiltBase() {
    super();
  }

  /** @param contentLayoutId Content layout id to be passed to {@link Fragment#Fragment(int)} */
  HomescreenHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A fragment attached again must see the same activity its context was built for.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // This may run twice in one attach, once from each overload; the injected flag limits
    // injection to one per instance.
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
        // Re-checked under the lock so that only one manager is ever created; volatile publishes
        // it safely to other threads.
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
      // The flag is flipped before injecting, so a nested call returns at once.
      injected = true;
      ((HomescreenInjector) generatedComponent())
          .injectHomescreen((HomescreenFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Once detached, this returns null unless isHiltContext was recorded as true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }

    // This may be called before onAttach, so the wrapper is built here on demand.
    initContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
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

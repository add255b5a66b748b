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

public abstract class HomescreenHiltBase extends Fragment implements lb.c_2 {
  /** Context handed out by getContext(), wrapping the host context. */
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  // Created lazily in getComponentManager()
  private volatile ib.f_2 componentManager;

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
    lb.d_2.c(
        contextWrapper == null || ib.f_2.d(contextWrapper) == activity,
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
          ib.f_2.b(
              super.getContext(), this);
      isHiltContext = eb.a_2.a(super.getContext());
    }
  }

  /** Returns the component manager for use by the hierarchy. */
  public final ib.f_2 getComponentManager() {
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
  protected ib.f_2 createComponentManager() {
    return new ib.f_2(this);
  }

  /** Call on the injection entry point to inject the necessary fields. */
  protected void inject() {
    if (!injected) {
      // The flag is flipped before injecting, so a nested call returns at once.
      injected = true;
      ((HomescreenInjector) t())
          .injectHomescreen((HomescreenFragment) lb.e_2.a(this));
    }
  }

  @NonNull
  @Override
  public final Object t() {
    return getComponentManager().t();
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
    return hb.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Clone the inflater so views inflate with the fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(
        ib.f_2.c(inflater, this));
  }
}

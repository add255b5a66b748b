package com.ixretec.ixretec.ui.quadero;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import I5.BaseRefreshFragment;

public abstract class QuadeRoBaseFragment<V extends M3.a_2>
        extends BaseRefreshFragment<V> implements lb.c_2 {
  /** Context handed out by getContext(), wrapping the host context. */
  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  // Created lazily in getComponentManager()
  private volatile ib.f_2 componentManager;

  private final Object lock = new Object();

  /** Whether this fragment has been injected. */
  private boolean injected = false;

  /**
   * This is the only constructor, so subclasses must pass a layout resource id.
   */
  QuadeRoBaseFragment(@LayoutRes int contentLayoutId) {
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
    // Both overloads may run for one attach; the wrapper null check and the injected flag make the
    // repeat a no-op.
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  private void initContext() {
    // Built only once, so a later attach keeps the first wrapper and its isHiltContext value.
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
        // Re-checked under the lock so that only one manager is created; volatile makes it visible
        // once assigned.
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
      // Set before the injector call, so re-entry cannot inject twice.
      injected = true;
      ((QuadeRoBaseInjector) t())
          .injectBaseFragment((IssueListFragment) lb.e_2.a(this));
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
    // After detach, this returns null unless isHiltContext was recorded as true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }

    // This can run before onAttach, so the wrapper is built lazily here.
    initContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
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

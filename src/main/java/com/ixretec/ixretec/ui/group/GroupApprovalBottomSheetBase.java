package com.ixretec.ixretec.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Extends BasePagingFragment with the implicit no-argument constructor only.
 */
public abstract class GroupApprovalBottomSheetBase extends BasePagingFragment implements c_2 {
  private volatile f_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Not reset on detach; a re-attached instance keeps its first injection.
   */
  private boolean injected = false;

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    // The null check makes this a one-time setup; the flag read here is never refreshed.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      getContextFixEnabled = eb.a_2.a(super.getContext());
    }
  }

  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a component manager that creates a component relative to this Fragment.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      GroupApprovalBottomSheetInjector injector = ((GroupApprovalBottomSheetInjector) t());
      // ClassCastException unless the runtime object is an AdminsPagingFragment.
      AdminsPagingFragment adminsPagingFragment = (AdminsPagingFragment) e_2.a(this);
      injector.inject(adminsPagingFragment);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Super first so super.getContext() is the new host when the wrapper is built.
    super.onAttach(context);
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object t() {
    return componentManager().t();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // AndroidX calls this from onAttach(Context) for Activity hosts, so this check runs before the
    // Context overload's setup.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

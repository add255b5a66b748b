package com.ixretec.ixretec.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Fragment base for GroupFragment: one injection per instance and a context wrapper kept for life.
 */
public abstract class GroupFragmentBase extends Fragment implements c_2 {
  private volatile f_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a throwing injector is not retried on a later attach.
   */
  private boolean injected = false;

  GroupFragmentBase() {
  }

  /**
   * contentLayoutId is passed to Fragment, which by default inflates it in onCreateView.
   */
  GroupFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      getContextFixEnabled = eb.a_2.a(super.getContext());
    }
  }

  /**
   * The unlocked first read avoids locking once the manager exists; volatile keeps that read
   * consistent.
   */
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
      GroupFragmentInjector injector = ((GroupFragmentInjector) t());
      // Requires the runtime object to be GroupFragment, otherwise ClassCastException.
      GroupFragment groupFragment = (GroupFragment) e_2.a(this);
      injector.inject(groupFragment);
    }
  }

  @Override
  public Context getContext() {
    // After setup with the flag true, the cached wrapper is returned even when the host context is
    // null.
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
    super.onAttach(context);
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment use the context from f_2.c instead of the original
    // inflater's.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object t() {
    return componentManager().t();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails the condition when re-attached to an activity different from the one the cached
    // wrapper holds.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

package com.ixretec.ixretec.ui.messages.event_registration;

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

/** Base fragment that sets up the Hilt component and injects MyEventRegistrationsFragment. */
public abstract class Hilt_MyEventRegistrationsFragment extends Fragment implements c_2 {
  /**
   * Volatile makes the lock-free first check in getComponentManager see a complete instance.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * Only the first call builds the wrapper, so both fields reflect the first attached context.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      isHiltContext = eb.a_2.a(super.getContext());
    }
  }

  /**
   * Locks only while the instance is missing, and builds it exactly once.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }

  private boolean injected = false;

  /**
   * Setting the flag first makes repeated calls from both onAttach overloads inject once; a throw
   * is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MyEventRegistrationsFragmentInjector) t()).injectMyEventRegistrationsFragment((MyEventRegistrationsFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null before attach unless isHiltContext was already set, in which case the wrapper survives
    // detach.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // super first, so the context read while building the wrapper is not null.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares with any wrapper built by an earlier attach before this one could create it.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the superclass inflater with a new context instead of altering that inflater.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  Hilt_MyEventRegistrationsFragment() {
    super();
  }

  Hilt_MyEventRegistrationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

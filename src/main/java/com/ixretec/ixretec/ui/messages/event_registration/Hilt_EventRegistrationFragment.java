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

/** Base fragment that sets up the Hilt component and injects EventRegistrationFragment. */
public abstract class Hilt_EventRegistrationFragment extends Fragment implements c_2 {
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built instance.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * Does its work only once, so the wrapper and isHiltContext stay fixed by the first context
   * seen.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      isHiltContext = eb.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking, so concurrent first calls still create only one instance.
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
   * The flag is set before injecting, so a repeat onAttach never injects twice, and a failed
   * injection is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EventRegistrationFragmentInjector) t()).injectEventRegistrationFragment((EventRegistrationFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach. Once initialized with isHiltContext true, it still returns the
    // wrapper after detach.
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
    // super runs first so super.getContext() is set when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before initializeComponentContext, so a wrapper from an earlier attach is compared
    // with the new activity.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  Hilt_EventRegistrationFragment() {
    super();
  }

  Hilt_EventRegistrationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

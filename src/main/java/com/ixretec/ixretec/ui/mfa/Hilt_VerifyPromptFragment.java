package com.ixretec.ixretec.ui.mfa;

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

/** Base fragment that sets up the Hilt component and injects VerifyPromptFragment. */
public abstract class Hilt_VerifyPromptFragment extends Fragment implements c_2 {
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built instance.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * Runs once, so the wrapper and isHiltContext stay bound to the first context.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      isHiltContext = eb.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking, so only one instance is ever created.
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
   * The flag is set before injecting, so a second onAttach overload or a failed injection never
   * injects again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VerifyPromptFragmentInjector) t()).injectVerifyPromptFragment((VerifyPromptFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach. Once isHiltContext is true, it returns the wrapper even after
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
    // super must run first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before initializeComponentContext so a wrapper from an earlier attach meets the new
    // activity.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is a clone, so the superclass's inflater keeps its own context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  Hilt_VerifyPromptFragment() {
    super();
  }

  Hilt_VerifyPromptFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

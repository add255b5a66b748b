package com.ixretec.ixretec.ui.quadero.write;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.ViewModelProvider;

import app.form.BaseValidatedFragment;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

import eb.a_2;

/**
 * Base for validated fragments. The object passed on must be a CategoryStepFragment, or the cast
 * in injectIfNeeded throws ClassCastException.
 */
public abstract class HiltViewModelFragment<VM extends m0_2>
    extends BaseValidatedFragment<VM>
    implements c_2 {
  private ContextWrapper contextWrapper;
  private boolean contextInitialized;
  private volatile f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextInitialized = a_2.a(super.getContext());
    }
  }

  public final f_2 getComponentManager() {
    // Double-checked locking. The volatile field makes the unlocked read see a fully created
    // manager, and the inner check keeps creation to one.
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

  protected void injectIfNeeded() {
    if (!injected) {
      // Flag first, so the injection runs at most once, even though both onAttach overrides call
      // this method.
      injected = true;
      ((IssueEditorInjector) t())
          .injectDialog((CategoryStepFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only until a host context exists or contextInitialized was set; after that, the same
    // wrapper is always returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(
        f_2.c(layoutInflater, this));
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds on the first attach, with no wrapper yet, or when the wrapper maps back to this
    // activity.
    d_2.c(
        contextWrapper == null
            || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
}

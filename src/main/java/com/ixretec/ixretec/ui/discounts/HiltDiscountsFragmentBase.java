package com.ixretec.ixretec.ui.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import eb.a_2;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Fragment base; the cast in injectIfNeeded requires e_2.a(this) to be a DiscountsFragment.
 */
public abstract class HiltDiscountsFragmentBase extends Fragment implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFlag;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltDiscountsFragmentBase() {
  }

  HiltDiscountsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * First call wins: later attaches never replace the cached wrapper or contextFlag.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextFlag = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  // Injects this fragment's dependencies the first time it is attached.
  protected void injectIfNeeded() {
    // The flag is set before injecting, so a re-entrant or throwing injection is never retried.
    if (!injected) {
      injected = true;
      ((DiscountsInjector) t()).injectDiscountsFragment((DiscountsFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only when unhosted and contextFlag is unset; otherwise the wrapper from first attach.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // With an activity host the super call already runs the Activity overload, so these two calls
    // then do nothing.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}

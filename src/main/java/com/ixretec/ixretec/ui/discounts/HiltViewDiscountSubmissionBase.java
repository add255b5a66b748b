package com.ixretec.ixretec.ui.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.feedback.BaseRefreshFragment;

import binding.ViewBindingBase;

import lb.c_2;
import lb.d_2;
import lb.e_2;

import ib.f_2;

/**
 * Generic over binding type V; with only the layout-id constructor, every subclass must pass
 * contentLayoutId.
 */
public abstract class HiltViewDiscountSubmissionBase<V extends ViewBindingBase> extends BaseRefreshFragment<V> implements c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFlag;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltViewDiscountSubmissionBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * First call wins: later attaches never replace the cached wrapper or contextFlag.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextFlag = eb.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object t() {
    return getComponentManager().t();
  }

  public final f_2 getComponentManager() {
    // Volatile field plus a second check under the lock, so createComponentManager runs at most
    // once.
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
    if (!injected) {
      // Set before injecting, so a re-entrant or throwing injection is never retried.
      injected = true;
      ((ViewDiscountSubmissionInjector) t()).injectViewDiscountSubmissionFragment((ViewDiscountSubmissionFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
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
    // Runs before initContext: a null wrapper means first attach, otherwise it must map back to
    // this same activity.
    d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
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

package com.ixretec.ixretec.ui.quadero.actions;

import app.quadero.ReplyDialogInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelProvider;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

import eb.a_2;

/**
 * Base for a fragment that is injected once on attach. The object passed on must be a
 * QuickReplyDialog, or the cast in injectIfNeeded throws ClassCastException.
 */
public abstract class ActionsHiltFragment extends o_2 implements c_2 {
  private ContextWrapper contextWrapper;
  private boolean contextInitialized;
  private volatile f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  ActionsHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextInitialized = a_2.a(super.getContext());
    }
  }

  public final f_2 getComponentManager() {
    // Double-checked locking. The volatile read lets later calls skip the lock, and the recheck
    // inside stops two threads from each creating a manager.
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
      // Set before injecting, so repeated attaches or both onAttach overrides inject at most once.
      injected = true;
      ((ReplyDialogInjector) t())
          .injectDialog((QuickReplyDialog) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the host context is null and contextInitialized is still false;
    // otherwise the wrapper is built on first use.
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
    // Passes on the first attach, when no wrapper exists yet, or when the existing wrapper maps
    // back to this same activity. Any other case is the one the message describes.
    d_2.c(
        contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
}

package com.ixretec.ixretec.ui.forms.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Same lifecycle rules as the other bases: one injection per instance, one wrapper that is never
 * replaced.
 */
public abstract class ConfirmWorkflowStatusDialogBase extends DialogFragment implements c_2 {
  /**
   * volatile pairs with the double-checked read below; without it a thread could see a half-built
   * manager.
   */
  private volatile f_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Not reset on detach, so re-attaching the same instance skips injection.
   */
  private boolean injected = false;

  ConfirmWorkflowStatusDialogBase() {
  }

  ConfirmWorkflowStatusDialogBase(int contentLayoutId) {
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
   * The lock is a private object, so outside code cannot hold it and block creation.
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
      ConfirmWorkflowStatusDialogInjector injector = ((ConfirmWorkflowStatusDialogInjector) t());
      // The cast requires the runtime object to be ConfirmWorkflowStatusDialog, otherwise
      // ClassCastException.
      ConfirmWorkflowStatusDialog confirmWorkflowStatusDialog = (ConfirmWorkflowStatusDialog) e_2.a(this);
      injector.inject(confirmWorkflowStatusDialog);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the host context is null and the cached flag is false; the flag
    // stays false until the first setup.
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
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object t() {
    return componentManager().t();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On first attach the wrapper is still null, so the condition holds; a later attach to a
    // different activity makes it false.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

package com.ixretec.ixretec.ui.forms.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ib.f_2;

import lb.c_2;
import lb.d_2;
import lb.e_2;

/**
 * Same lifecycle contract as RequestFormsServiceDescriptionBottomSheetBase, for the
 * approval-status sheet.
 */
public abstract class RequestSubmissionApprovalStatusBottomSheetBase extends BottomSheetDialogFragment implements c_2 {
  private volatile f_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Flipped before the injector runs, so both onAttach overloads together inject exactly once.
   */
  private boolean injected = false;

  RequestSubmissionApprovalStatusBottomSheetBase() {
  }

  /**
   * contentLayoutId is handed to BottomSheetDialogFragment, which by default inflates it as the
   * content view.
   */
  RequestSubmissionApprovalStatusBottomSheetBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      // The flag is read only once, with the first host context, and stays cached for later
      // getContext() calls.
      getContextFixEnabled = eb.a_2.a(super.getContext());
    }
  }

  /**
   * Creation is lazy and guarded twice, so at most one manager exists per instance.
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
      RequestSubmissionApprovalStatusBottomSheetInjector injector = ((RequestSubmissionApprovalStatusBottomSheetInjector) t());
      // Requires the runtime object to be RequestSubmissionApprovalStatusBottomSheet, otherwise
      // the cast throws.
      RequestSubmissionApprovalStatusBottomSheet requestSubmissionApprovalStatusBottomSheet = (RequestSubmissionApprovalStatusBottomSheet) e_2.a(this);
      injector.inject(requestSubmissionApprovalStatusBottomSheet);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !getContextFixEnabled) {
      // With no host and the flag false the result is null, so callers before attach must handle
      // null.
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed through as the second argument.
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
    // True on first attach (no wrapper yet) or when re-attached to the same activity.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

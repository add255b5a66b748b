/*
 * Hilt base for RequestSubmissionApprovalStatusBottomSheet, a BottomSheetDialogFragment. On attach
 * it wraps the host context, creates a FragmentComponentManager on first use, and injects the
 * subclass once through RequestSubmissionApprovalStatusBottomSheetInjector. The overridden
 * context, inflater and ViewModel factory route view inflation and ViewModel creation through Hilt
 * using this sheet's component. The context wrapper is built on the first attach and reused until
 * the instance is discarded.
 */
package com.ixretec.ixretec.ui.forms.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RequestSubmissionApprovalStatusBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free first check in componentManager() sees a complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the first wrapped context.
   * getContext returns null while detached only when this is false.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Makes inject() idempotent. It is set before the injector runs, so an exception there is not
   * retried.
   */
  private boolean injected = false;

  RequestSubmissionApprovalStatusBottomSheetBase() {
  }

  RequestSubmissionApprovalStatusBottomSheetBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the host context once and caches the flag checked by getContext()
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // The second null check under the lock stops two threads that both passed the first
          // check from each creating a manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a component manager that creates a component relative to this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component lacks
      // RequestSubmissionApprovalStatusBottomSheetInjector.
      RequestSubmissionApprovalStatusBottomSheetInjector injector = ((RequestSubmissionApprovalStatusBottomSheetInjector) generatedComponent());
      // Assumes the runtime class is RequestSubmissionApprovalStatusBottomSheet, the type the
      // injector accepts.
      RequestSubmissionApprovalStatusBottomSheet requestSubmissionApprovalStatusBottomSheet = (RequestSubmissionApprovalStatusBottomSheet) UnsafeCasts.unsafeCast(this);
      injector.inject(requestSubmissionApprovalStatusBottomSheet);
    }
  }

  @Override
  public Context getContext() {
    // Example: called before the first attach with the flag false, super.getContext() is null and
    // this returns null without touching contextWrapper.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt as the delegate for ViewModels Hilt does not
    // provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Follows super.onAttach so the base context exists when the wrapper is built. When the other
    // overload has already run, both calls here are no-ops.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the given inflater anew rather than reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first call triggers creation of the component manager.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects an attach to a different Activity once a wrapper exists. The first attach always
    // passes because contextWrapper is null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

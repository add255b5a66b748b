/*
 * Hilt base for the turnover-report bottom-sheet dialog fragment. getComponentManager builds a
 * FragmentComponentManager on first use, and generatedComponent reads the component from it. On
 * attach, a wrapped context is created and the members are injected once through
 * TurnoverReportSheetInjector. getContext returns that wrapper, the inflater is cloned into a
 * wrapped context, and the view-model factory is routed through Hilt.
 */
package com.ixretec.ixretec.ui.turnover.report;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

 public abstract class TurnoverReportSheetHiltBase extends BottomSheetDialogFragment
  implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentLock and read without it; volatile keeps that read correct.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Stops a second injection when both onAttach overloads run for the same attach.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Set only in initContextWrapper, alongside contextWrapper, from the get-context flag.
   */
  private boolean contextCheck;

  TurnoverReportSheetHiltBase() {}

  /**
   * Forwards the content layout id to BottomSheetDialogFragment.
   */
  TurnoverReportSheetHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Idempotent: once contextWrapper is set, later calls leave it and contextCheck unchanged.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** The name GeneratedComponentManagerHolder asks for. */
  @Override
  public final FragmentComponentManager componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the second test inside the lock keeps two racing threads from
    // creating two managers.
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
   * Hook for subclasses; reached only while no manager exists yet.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Marking before the call means a failed injection is not retried. The component is cast to
      // TurnoverReportSheetInjector and this to TurnoverReportBottomSheetDialog; either cast fails
      // if the types do not match.
      injected = true;
      ((TurnoverReportSheetInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, with contextCheck false the sheet returns null, and with it true it
    // returns the wrapper built at attach.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the default one from the superclass.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper before injecting so the sheet's context is already wrapped during
    // injection.
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is a clone whose context is wrapped for this sheet.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching one instance to a different activity than its existing wrapper's; the
    // first attach always passes because contextWrapper is null.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}

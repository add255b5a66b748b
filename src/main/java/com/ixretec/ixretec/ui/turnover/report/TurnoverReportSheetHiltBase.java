package com.ixretec.ixretec.ui.turnover.report;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import components.ComponentContextFactory;

import injection.ComponentManagerHolder;
import injection.ComponentUnwrapper;
import injection.PreconditionChecks;

import context.ContextHelper;

import viewmodel.ViewModelFactoryHelper;

 /**
  * Bottom sheet base whose component must implement TurnoverReportSheetInjector. Injection happens
  * on attach, once per instance.
  */
 public abstract class TurnoverReportSheetHiltBase extends BottomSheetDialogFragment
  implements ComponentManagerHolder {
  private volatile ComponentContextFactory componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean contextCheck;

  TurnoverReportSheetHiltBase() {}

  TurnoverReportSheetHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = ComponentContextFactory.createContextWrapper(super.getContext(), this);
      contextCheck = ContextHelper.isValidContext(super.getContext());
    }
  }

  public final ComponentContextFactory getComponentManager() {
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
   * Override point. It is called at most once, under componentLock, from getComponentManager.
   */
  protected ComponentContextFactory createComponentManager() {
    return new ComponentContextFactory(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TurnoverReportSheetInjector) generatedComponent()).inject(ComponentUnwrapper.unwrap(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context and a false check recorded, this returns null like the platform. After
    // the first wrap it keeps returning the wrapper.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The framework calls this overload, and super.onAttach(Context) in turn reaches
   * onAttach(Activity). By then initContextWrapper and inject here have nothing left to do.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        ComponentContextFactory.createInflaterContext(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only the first attach may create the wrapper. A later attach to another activity throws
    // here.
    PreconditionChecks.checkState(
        contextWrapper == null
            || ComponentContextFactory.getBaseActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}

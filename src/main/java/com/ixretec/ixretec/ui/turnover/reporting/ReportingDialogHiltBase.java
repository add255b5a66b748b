package com.ixretec.ixretec.ui.turnover.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentContextFactory;

import injection.ComponentManagerHolder;
import injection.ComponentUnwrapper;
import injection.PreconditionChecks;

import context.ContextHelper;

import viewmodel.ViewModelFactoryHelper;

/**
 * TurnoverFormFragment base injected via ReportingDialogInjector, whose target type is
 * TurnoverWriteStepFragment.
 */
public abstract class ReportingDialogHiltBase extends TurnoverFormFragment implements ComponentManagerHolder {
  private volatile ComponentContextFactory componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean contextCheck;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = ComponentContextFactory.createContextWrapper(super.getContext(), this);
      contextCheck = ContextHelper.isValidContext(super.getContext());
    }
  }

  public final ComponentContextFactory getComponentManager() {
    // Unlocked fast path; the volatile field makes returning a non-null read safe.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ComponentContextFactory createComponentManager() {
    return new ComponentContextFactory(this);
  }

  protected void inject() {
    // Makes injection one-shot: whichever onAttach runs first injects, and the flag is set before
    // the call.
    if (!injected) {
      injected = true;
      ((ReportingDialogInjector) generatedComponent()).inject(ComponentUnwrapper.unwrap(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach, the stored wrapper is still returned if contextCheck was true.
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see the context from createInflaterContext.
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
    // The first attach passes because no wrapper exists yet. Any later attach must be to the
    // activity the wrapper was built on.
    PreconditionChecks.checkState(
        contextWrapper == null
            || ComponentContextFactory.getBaseActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}

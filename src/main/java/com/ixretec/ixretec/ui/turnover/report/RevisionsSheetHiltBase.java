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
 * Bottom sheet base that injects through RevisionsSheetInjector. The component from
 * generatedComponent must implement it or the cast throws.
 */
public abstract class RevisionsSheetHiltBase extends BottomSheetDialogFragment implements ComponentManagerHolder {
  private volatile ComponentContextFactory componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean contextCheck;

  RevisionsSheetHiltBase() {}

  RevisionsSheetHiltBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The body runs only once. The wrapper and contextCheck are never refreshed on a later attach.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = ComponentContextFactory.createContextWrapper(super.getContext(), this);
      contextCheck = ContextHelper.isValidContext(super.getContext());
    }
  }

  public final ComponentContextFactory getComponentManager() {
    // Double-checked locking: createComponentManager runs at most once per instance, and the
    // volatile field publishes the result.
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
    // Stops both onAttach paths from injecting. The flag flips first, so a throwing inject is
    // never repeated.
    if (!injected) {
      injected = true;
      ((RevisionsSheetInjector) generatedComponent()).inject(ComponentUnwrapper.unwrap(this));
    }
  }

  @Override
  public Context getContext() {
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
    // Cloned so views inflated here get the context from createInflaterContext rather than the
    // host's.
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
    PreconditionChecks.checkState(
        contextWrapper == null
            || ComponentContextFactory.getBaseActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}

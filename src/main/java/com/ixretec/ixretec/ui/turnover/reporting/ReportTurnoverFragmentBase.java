package com.ixretec.ixretec.ui.turnover.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentContextFactory;

import injection.ComponentManagerHolder;
import injection.ComponentUnwrapper;
import injection.PreconditionChecks;

import context.ContextHelper;

import viewmodel.ViewModelFactoryHelper;

  /**
   * Plain fragment base injected through ReportTurnoverInjector. The component returned by
   * generatedComponent must implement that interface.
   */
  public abstract class ReportTurnoverFragmentBase extends Fragment implements
        ComponentManagerHolder {
    /**
     * Volatile pairs with the lock below for double-checked creation of the manager.
     */
    private volatile ComponentContextFactory componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private ContextWrapper contextWrapper;

    private boolean contextCheck;

    ReportTurnoverFragmentBase() {}

    ReportTurnoverFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
    }

    /**
     * The first call wins: the wrapper wraps whatever super.getContext() holds then, and
     * contextCheck is fixed from that same value.
     */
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

    protected ComponentContextFactory createComponentManager() {
      return new ComponentContextFactory(this);
    }

    protected void inject() {
      // The flag is set before the call, so the second onAttach path skips injection and a thrown
      // error is not retried.
      if (!injected) {
        injected = true;
        ((ReportTurnoverInjector) generatedComponent()).inject(ComponentUnwrapper.unwrap(this));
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
      // Checked before initContextWrapper, so the first attach always passes. A wrapper kept from
      // an earlier attach must belong to this activity.
      PreconditionChecks.checkState(
          contextWrapper == null
              || ComponentContextFactory.getBaseActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");
      initContextWrapper();
      inject();
    }
  }

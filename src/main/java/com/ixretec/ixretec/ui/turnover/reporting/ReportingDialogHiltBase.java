/*
 * Hilt base layered on TurnoverFormFragment. The component manager is created on first use and
 * provides the component that injects members through ReportingDialogInjector. Attaching builds a
 * wrapped context, then injects once. getContext, the inflater and the default view-model factory
 * are routed through that component, and the injected flag and first-built wrapper are shared by
 * all the callbacks.
 */
package com.ixretec.ixretec.ui.turnover.reporting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ReportingDialogHiltBase extends TurnoverFormFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked write in getComponentManager is safely visible to other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Ensures one injection per instance, since both onAttach overloads call inject.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Mirrors the get-context flag from the moment the wrapper is created.
   */
  private boolean contextCheck;

  /**
   * Does nothing once contextWrapper is set, so the first attach fixes both values.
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
    // The first test skips locking after creation; the second, under componentLock, prevents a
    // duplicate manager.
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
   * Invoked only while componentManager is null, inside the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so an exception leaves it true and blocks a retry. The component
      // must implement ReportingDialogInjector and this must be a TurnoverWriteStepFragment for
      // the casts to hold.
      injected = true;
      ((ReportingDialogInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only with no base context and contextCheck false; otherwise returns the
    // wrapper, created on demand.
    if (super.getContext() == null && !contextCheck) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the factory supplied by the superclass.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is in place before injection begins.
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a context wrapped for this fragment when inflating views.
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
    // Passes on first attach when no wrapper exists; fails if this instance is attached to an
    // activity other than its wrapper's.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }
}

/*
 * Hilt base for the ConfirmWorkflowStatusDialog DialogFragment. On attach it wraps the host
 * context, builds the FragmentComponentManager on first use, and injects the subclass once through
 * ConfirmWorkflowStatusDialogInjector. getContext, the inflater and the ViewModel factory are all
 * routed through Hilt so that dialog views and ViewModels use this dialog's component. The wrapper
 * is set up by onAttach and reused afterwards.
 */
package com.ixretec.ixretec.ui.forms.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ConfirmWorkflowStatusDialogBase extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read in componentManager() never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Cached result of FragmentGetContextFix.isFragmentGetContextFixDisabled. getContext consults it
   * only while the base context is null.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Guards inject() so that both onAttach overloads together inject at most once per instance.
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
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Checked again under the lock, so two racing threads create only one manager.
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
      // The component returned by generatedComponent() must implement
      // ConfirmWorkflowStatusDialogInjector, or this cast throws.
      ConfirmWorkflowStatusDialogInjector injector = ((ConfirmWorkflowStatusDialogInjector) generatedComponent());
      // Treats this instance as ConfirmWorkflowStatusDialog; the cast assumes that is its runtime
      // class.
      ConfirmWorkflowStatusDialog confirmWorkflowStatusDialog = (ConfirmWorkflowStatusDialog) UnsafeCasts.unsafeCast(this);
      injector.inject(confirmWorkflowStatusDialog);
    }
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag false, this returns null instead of a stale wrapper; with
    // the flag true, it returns the wrapper cached from the earlier attach.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt-provided ViewModels and plain ones are both
    // created through one factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, whose context the wrapper is built from.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater itself rather than the cached contextWrapper, and does so on every call.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the lazily created manager; the first call creates it.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different Activity while an older wrapper is kept. Re-attaching
    // to the same Activity passes the check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

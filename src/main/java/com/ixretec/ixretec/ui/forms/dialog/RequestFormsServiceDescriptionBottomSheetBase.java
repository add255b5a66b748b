/*
 * Hilt base for RequestFormsServiceDescriptionBottomSheet, built on BottomSheetDialogFragment.
 * Attaching wraps the host context and injects the subclass once through
 * RequestFormsServiceDescriptionBottomSheetInjector, using a component from a
 * FragmentComponentManager that is created on first use under a lock. The overridden getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory make the sheet's views and ViewModels
 * resolve dependencies from that component. Either onAttach overload must have run before
 * getContext returns a wrapper.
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

public abstract class RequestFormsServiceDescriptionBottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile pairs with componentLock so the lazy creation in componentManager() is published
   * safely across threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Stays null until the first setupContextWrapper call after attach, then keeps the same wrapper
   * for this instance.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled. getContext reads it only once the
   * base context has become null.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Flipped before the injector runs, so a failed injection is not retried and a second onAttach
   * call skips injection.
   */
  private boolean injected = false;

  RequestFormsServiceDescriptionBottomSheetBase() {
  }

  RequestFormsServiceDescriptionBottomSheetBase(int contentLayoutId) {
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
          // Reached once per instance: the outer null check avoids locking, and the inner one
          // stops a second creation by a racing thread.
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
    // Subclasses may override this to supply a different manager. It is called at most once, from
    // componentManager().
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // generatedComponent() creates the component manager on first use; the returned component must implement this
      // injector.
      RequestFormsServiceDescriptionBottomSheetInjector injector = ((RequestFormsServiceDescriptionBottomSheetInjector) generatedComponent());
      // The unchecked cast relies on this object actually being a
      // RequestFormsServiceDescriptionBottomSheet.
      RequestFormsServiceDescriptionBottomSheet requestFormsServiceDescriptionBottomSheet = (RequestFormsServiceDescriptionBottomSheet) UnsafeCasts.unsafeCast(this);
      injector.inject(requestFormsServiceDescriptionBottomSheet);
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach with the flag false, this returns null; with the flag true, it returns
    // the wrapper kept from the earlier attach.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the superclass factory as its delegate for ViewModels it does not
    // create itself.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach must come first so that super.getContext() is set when the wrapper is
    // created.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning makes views inflated by this sheet use the context from FragmentComponentManager.createContextWrapper rather than the
    // original inflater's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first call, then returns the component that the manager holds.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the given message when an earlier wrapper belongs to a different Activity. A
    // first attach passes because contextWrapper is null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}

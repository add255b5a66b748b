/*
 * Base dialog fragment that gives a subclass Hilt injection. The first attach wraps the host
 * context, a lazily built FragmentComponentManager supplies the component, and the instance is
 * injected once through ReplyDialogInjector as a QuickReplyDialog. getContext and the layout
 * inflater both hand out the wrapped context, so anything resolved from them reaches this
 * fragment's component. ViewModels default to Hilt's factory.
 */
package com.ixretec.ixretec.ui.quadero.actions;

import app.quadero.ReplyDialogInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ActionsHiltFragment extends DialogFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  private boolean contextInitialized;
  /**
   * Volatile so that the double-checked locking in getComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Both onAttach overloads can run for one attach, and this flag keeps injection to a single
   * call.
   */
  private boolean injected = false;

  /**
   * Package-private, so subclasses must sit in this package; the layout id goes straight to
   * DialogFragment.
   */
  ActionsHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContext() {
    // The wrapper is built only on the first call, and later calls keep it even if the base
    // context changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, and the instance must really be a QuickReplyDialog, or
      // the checked cast throws during attach.
      injected = true;
      ((ReplyDialogInjector) generatedComponent())
          .injectDialog((QuickReplyDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, with no base context and the flag still false, this returns null
    // like a plain fragment; once the flag has been read as true, the old wrapper is returned even
    // after the base context is gone.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gets a wrapper around the inflater, so views inflated for this fragment can reach
    // its component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a later attach brings an activity other than the one the existing wrapper was
    // built from.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
}

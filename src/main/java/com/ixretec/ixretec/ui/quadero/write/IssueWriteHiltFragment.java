/*
 * Base for a plain Fragment that hands its subclass Hilt injection. The first attach wraps the
 * host context, and a lazily built FragmentComponentManager provides the component. The instance
 * is injected once via IssueWriteFragmentInjector as an IssueWriteFragment. The wrapped context
 * reaches callers through getContext and the layout inflater, and default ViewModels use Hilt's
 * factory over Fragment's own.
 */
package com.ixretec.ixretec.ui.quadero.write;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class IssueWriteHiltFragment
    extends Fragment
    implements GeneratedComponentManager {
  /**
   * Volatile because getComponentManager reads it outside the lock.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper contextWrapper;
  private boolean contextInitialized;
  private final Object componentManagerLock = new Object();
  /**
   * Both onAttach overloads call injectIfNeeded, so this flag stops a second injection.
   */
  private boolean injected = false;

  /**
   * Package-private, as is the layout-id constructor below, so subclasses must be in this package.
   */
  IssueWriteHiltFragment() {
    super();
  }

  private void ensureContext() {
    // Built once; contextInitialized is taken at the same time and governs getContext after
    // detach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Rechecked inside the lock so that only one manager is ever stored.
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
      // The checked cast requires an IssueWriteFragment instance, or attach throws.
      injected = true;
      ((IssueWriteFragmentInjector) generatedComponent())
          .injectIssueWriteFragment((IssueWriteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: no base context and no prior attach gives null; after an attach with the flag true,
    // the wrapper is returned even once detached.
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
    // Inflated views get the wrapper, so they can reach this fragment's component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  IssueWriteHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if a later attach names an activity other than the one the wrapper was built from.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
}

/*
 * Hilt base for GroupFragment. On attach it wraps the host context, creates a
 * FragmentComponentManager on first use, and injects the subclass once through
 * GroupFragmentInjector. getContext, the layout inflater and the default ViewModel factory are all
 * routed through Hilt so that this fragment's views and ViewModels use its component. The wrapper
 * is built by the first attach and reused afterwards, and either onAttach overload can build it.
 */
package com.ixretec.ixretec.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GroupFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in componentManager() never returns a partly constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Null until the first attach builds it, then fixed to the first host's context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Cached FragmentGetContextFix.isFragmentGetContextFixDisabled value. getContext uses it only
   * when the base context is null.
   */
  private boolean getContextFixEnabled;

  private final Object componentLock = new Object();

  /**
   * Set before the injector call, so injection happens at most once even across both onAttach
   * overloads or after an exception.
   */
  private boolean injected = false;

  GroupFragmentBase() {
  }

  GroupFragmentBase(int contentLayoutId) {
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
          // Checked again under componentLock so that concurrent callers share a single manager.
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
      // The cast fails with ClassCastException if the component does not implement
      // GroupFragmentInjector.
      GroupFragmentInjector injector = ((GroupFragmentInjector) generatedComponent());
      // Assumes the runtime instance is GroupFragment, the type the injector accepts.
      GroupFragment groupFragment = (GroupFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(groupFragment);
    }
  }

  @Override
  public Context getContext() {
    // Example: before attach, super.getContext() is null; with the flag false this returns null,
    // and with it true control falls through to setupContextWrapper.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the superclass factory as the delegate for ViewModels it does not
    // create.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so the wrapper gets a non-null base context.
    setupContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment use the context from FragmentComponentManager.createContextWrapper instead of the original
    // inflater's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The manager is created on the first call, then supplies the component.
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the given message when a wrapper from an earlier attach belongs to another
    // Activity; on the first attach contextWrapper is null, so the check passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    inject();
  }
}
